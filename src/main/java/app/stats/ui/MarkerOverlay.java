package app.stats.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;

/**
 * Markers drawn over a map image: bitmaps placed at points given as fractions of the image's width
 * and height (0.5, 0.5 is the centre), each drawn at scale times its size.
 */
public final class MarkerOverlay {
    /** Anchor that centres a marker on its point; any other anchor stands it on the point. */
    public static final int ANCHOR_CENTER = 4;
    /**
     * Any anchor other than ANCHOR_CENTER, this one included, puts the bitmap's bottom edge on the
     * point.
     */
    private static final int ANCHOR_BOTTOM = 0;

    public final Resources resources;
    public final float scale;
    /** Where the markers stand, in the order they were added. */
    public final ArrayList<PointF> points = new ArrayList<>();
    private final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    private final ArrayList<Integer> anchors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap pin;

    public MarkerOverlay(Resources resources, float scale) {
        this.resources = resources;
        this.scale = scale;
    }

    /** Adds a location pin standing on the point. */
    public void addPin(PointF point) {
        // The pin is drawn once, at the density seen on first use, and every later pin shares it.
        if (this.pin == null) {
            this.pin = createPin(this.resources.getDisplayMetrics().density);
        }
        addMarker(this, point, this.pin, ANCHOR_BOTTOM);
    }

    public static void addMarker(MarkerOverlay overlay, PointF point, Bitmap bitmap, int anchor) {
        overlay.points.add(point);
        overlay.bitmaps.add(bitmap);
        overlay.anchors.add(anchor);
    }

    /** Draws the markers over the image shown by the view; nothing before its image is ready. */
    public void draw(Canvas canvas, SubsamplingScaleImageView view) {
        if (!view.isReady()) {
            return;
        }
        RectF bounds = new RectF();
        for (int i = 0; i < this.points.size(); i++) {
            PointF point = this.points.get(i);
            // For example, (0.25, 0.5) on a 2000 by 1000 image is source (500, 500), which is then
            // mapped through the view's zoom and pan.
            PointF onView = view.sourceToViewCoord(point.x * view.getSWidth(), point.y * view.getSHeight());
            if (onView == null) {
                continue;
            }
            Bitmap bitmap = this.bitmaps.get(i);
            // Marker size follows scale only, not the view's zoom.
            float width = bitmap.getWidth() * this.scale;
            float height = bitmap.getHeight() * this.scale;
            // For a marker 48 px tall at view y 300, a centred top is 276 and a standing top is
            // 252.
            float top = this.anchors.get(i) == ANCHOR_CENTER ? onView.y - height / 2 : onView.y - height;
            bounds.set(onView.x - width / 2, top, onView.x + width / 2, top + height);
            canvas.drawBitmap(bitmap, null, bounds, this.paint);
        }
    }

    /** A round red pin with a white rim, 24 dp wide. */
    private static Bitmap createPin(float density) {
        // At density 2 the pin is 48 px. max keeps it at least 1 px.
        int size = Math.max(1, Math.round(24 * density));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setColor(Color.WHITE);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, fill);
        fill.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        // The red disc is inset by 3 dp, which leaves that much white rim. At density 2 the radius
        // is 24 - 6 = 18.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f - 3 * density, fill);
        return bitmap;
    }
}
