/*
 * Defers one of four actions so it can be posted to a thread or view: it stores an integer
 * argument and a target, and run() casts the target according to kind and applies the argument to
 * it. Kind 0 passes the value to a callback, 1 applies an audio focus change, 2 hands the value to
 * a side sheet behaviour, and any other kind slices the target image view's drawable into 18
 * animation frames.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import anim.ViewTask;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.welbelix.standartstats.util.views.AnimatedImageView;

import common.AudioAttributes;

import graphics.Drawables;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import player.AudioFocusManager;
import player.FocusListener;

public final class ActionRunnable implements Runnable {

    /**
     * Value applied by run(): a callback value, a focus change code, the value given to the side
     * sheet, or the size used to render the drawable, depending on kind.
     */
    public final int argument;
    public final int kind;
    /**
     * Its runtime type must match kind, because run() casts it without checking and a mismatch
     * throws ClassCastException.
     */
    public final Object target;

    public ActionRunnable(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.argument = arg;
    }

    @Override
    public final void run() {
        int arg = this.argument;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((IntCallback) obj).onValue(arg);
                return;
            case 1:
                AudioFocusManager manager = ((FocusListener) obj).manager;
                AudioAttributes attributes;
                // Android reports focus gain as 1 and full loss as -1; the transient losses -2 and
                // -3 are handled together below, and any other code is only logged.
                switch (arg) {
                    case 1:
                        manager.setFocusState(1);
                        manager.dispatchCommand(1);
                        return;
                    case -1:
                        manager.dispatchCommand(-1);
                        manager.abandonFocus();
                        return;
                    case -3:
                    case -2:
                        // Code -2 always dispatches command 0 and sets state 2; code -3 does the
                        // same only when audio attributes are set with content type 1, and
                        // otherwise it sets state 3 without dispatching a command.
                        if (arg == -2 || ((attributes = manager.audioAttributes) != null && attributes.contentType == 1)) {
                            manager.dispatchCommand(0);
                            manager.setFocusState(2);
                            return;
                        } else {
                            manager.setFocusState(3);
                            return;
                        }
                    default:
                        android.support.v4.media.b_2.u("Unknown focus change type: ", arg, "AudioFocusManager");
                        return;
                }
            case 2:
                SideSheetBehavior behavior = (SideSheetBehavior) obj;
                View view = (View) behavior.p.get();
                // The view may be absent, in which case the call is skipped.
                if (view != null) {
                    behavior.u(view, arg, false);
                    return;
                }
                return;
            default:
                AnimatedImageView view2 = (AnimatedImageView) obj;
                Intrinsics.checkNotNullParameter(view2, "$this_setFlipbookImage");
                Drawable drawable = view2.getDrawable();
                Intrinsics.checkNotNullExpressionValue(drawable, "this@setFlipbookImage.drawable");
                // arg is passed as both size arguments, so the sheet is rendered square; for
                // example, arg 600 gives tiles of 100 by 200 pixels.
                Bitmap image = Drawables.toBitmap(drawable, arg, arg, null);
                ArrayList frames = new ArrayList();
                // the drawable is a 6 x 3 sheet; each tile is centred in a square frame
                for (int row = 0; row < 3; row++) {
                    for (int column = 0; column < 6; column++) {
                        Bitmap frame = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue(frame, "createBitmap(512, 512, Bitmap.Config.ARGB_8888)");
                        // Integer division drops leftover pixels: with a 500-pixel width each tile
                        // is 83 wide, columns start at 0 to 415, and the last 2 pixel columns are
                        // never used.
                        Bitmap tile = Bitmap.createBitmap(image, ((image.getWidth() / 6) * column), ((image.getHeight() / 3) * row), image.getWidth() / 6, image.getHeight() / 3);
                        Intrinsics.checkNotNullExpressionValue(tile, "createBitmap(image, x * \u2026th / 6, image.height / 3)");
                        // The tile is scaled into a 256 by 512 region, so a 100 by 200 tile is
                        // stretched by 2.56 on both axes.
                        new Canvas(frame).drawBitmap(tile, (Rect) null, new Rect(128, 0, 384, 512), null);
                        frames.add(frame);
                    }
                }
                // Frames are added row by row, left to right, and handed to a task queued on the
                // view rather than applied here.
                view2.post(new ViewTask(view2, 6, frames));
                return;
        }
    }
}
