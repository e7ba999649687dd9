/*
 * Completes a PixelCopy capture of the profile card. It always ends the animating state and resets
 * the card's rotation. On success it rounds the captured bitmap's corners to the card view's
 * radius and passes the result to onGenerated. Clearing isAnimating lets TiltSensorListener move
 * the card again.
 */
package app.profilecard;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.PixelCopy;

import com.google.android.material.card.MaterialCardView;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;

import drawables.RoundedDrawable;

import kotlin.jvm.functions.Function1;

import androidx.core.graphics.drawable.DrawableKt;

import kotlin.jvm.internal.Intrinsics;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Bitmap bitmap;
    public final ProfileCardFragment fragment;
    public final Function1 onGenerated;
    public final MaterialCardView view;

    public PixelCopyCallback(ProfileCardFragment fragment, Bitmap bitmap, Function1 onGenerated, MaterialCardView view) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.onGenerated = onGenerated;
        this.view = view;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
        Intrinsics.checkNotNullParameter(onGenerated, "$onGenerated");
        Intrinsics.checkNotNullParameter(view, "$view");
        // This runs before the result check, so a failed copy still re-enables tilt input and
        // leaves the card unrotated.
        fragment.isAnimating = false;
        fragment.resetCardRotation();
        // On any result other than PixelCopy.SUCCESS onGenerated is never called.
        if (copyResult == PixelCopy.SUCCESS) {
            RoundedDrawable drawable = new RoundedDrawable(fragment.getResources(), bitmap);
            float radius = view.getRadius();
            float currentRadius = drawable.cornerRadius;
            // The drawable's corners are changed only when the card's radius differs from the
            // drawable's current radius.
            if (currentRadius != radius) {
                // A radius at or below 0.05 counts as square. For example, 0.03 removes the
                // paint's shader, while 16 sets it to the drawable's shader.
                boolean rounded = radius > 0.05f;
                Paint paint = drawable.paint;
                if (rounded) {
                    paint.setShader(drawable.shader);
                } else {
                    paint.setShader(null);
                }
                drawable.cornerRadius = radius;
                drawable.invalidateSelf();
            }
            // The rounded drawable is drawn into a new ARGB_8888 bitmap that has an alpha channel
            // and the same width and height as the capture.
            onGenerated.invoke(DrawableKt.toBitmap(drawable, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888));
        }
    }
}
