/*
 * Stand-in for the tutorial-overlay library (a GuideView-style "show case" view) that the app
 * was built with and that no package registry serves. A small working replacement with only the
 * members the app uses: it dims the screen, cuts a circle around the target view, shows a title
 * and a text beside the target, and goes away on a tap, telling its dismiss listener.
 */
package tutorial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TutorialOverlayView extends FrameLayout {

    /** Told when the overlay is dismissed, with the target view. */
    public interface DismissListener {
        void onDismiss(View view);
    }

    /** Where the message goes: 1 is automatic (below the target in the upper half, else above). */
    public int gravityMode;
    /** What dismisses the overlay: 2 is a tap anywhere, any other value a tap on the message. */
    public int dismissMode;
    /** The shape cut around the target: 1 is a circle. */
    public int pointerMode;
    public DismissListener dismissListener;

    private final View target;
    private final LinearLayout message;
    private final TextView titleView;
    private final TextView textView;
    private final Paint dimPaint = new Paint();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] targetLocation = new int[2];
    private final int[] ownLocation = new int[2];

    public TutorialOverlayView(Context context, View target) {
        super(context);
        this.target = target;
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dimPaint.setColor(Color.argb(170, 0, 0, 0));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        message = new LinearLayout(context);
        message.setOrientation(LinearLayout.VERTICAL);
        message.setBackgroundColor(Color.WHITE);
        message.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        textView = new TextView(context);
        textView.setTextColor(Color.DKGRAY);
        message.addView(titleView);
        message.addView(textView);
        addView(message, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContentText(String text) {
        textView.setText(text);
    }

    /**
     * gravityMode is never read. The message always goes below a target whose centre is in the
     * upper half and above it otherwise, as mode 1 describes.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        int targetTop = targetLocation[1] - ownLocation[1];
        int x = Math.max(0, Math.min(targetLocation[0] - ownLocation[0], getWidth() - message.getMeasuredWidth()));
        int y = targetTop + target.getHeight() / 2 < getHeight() / 2
                ? targetTop + target.getHeight()
                : targetTop - message.getMeasuredHeight();
        message.layout(x, y, x + message.getMeasuredWidth(), y + message.getMeasuredHeight());
    }

    /**
     * pointerMode is never read; the cut around the target is always a circle.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), dimPaint);
        target.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        float cx = targetLocation[0] - ownLocation[0] + target.getWidth() / 2f;
        float cy = targetLocation[1] - ownLocation[1] + target.getHeight() / 2f;
        canvas.drawCircle(cx, cy, Math.max(target.getWidth(), target.getHeight()) / 2f, clearPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean onMessage = event.getX() >= message.getLeft() && event.getX() <= message.getRight()
                    && event.getY() >= message.getTop() && event.getY() <= message.getBottom();
            if (dismissMode == 2 || onMessage) {
                dismiss();
            }
        }
        return true;
    }

    private void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(target);
        }
    }
}
