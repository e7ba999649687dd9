package app.profilecard;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.PixelCopy;

import com.google.android.material.card.MaterialCardView;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;

import drawables.RoundedDrawable;

import functions.Predicate2;

import connection.ConnectionErrorHelper;

import io.ktor.utils.io.r0_2;

/**
 * Completion handler for a PixelCopy of the card: it restores the card state and, on success,
 * passes a rounded copy of the bitmap on.
 */
public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Bitmap bitmap;
    public final ProfileCardFragment fragment;
    public final Predicate2 onGenerated;
    public final MaterialCardView view;

    public PixelCopyCallback(ProfileCardFragment profileCardFragment, Bitmap bitmap, Predicate2 onGenerated, MaterialCardView materialCardView) {
        this.fragment = profileCardFragment;
        this.bitmap = bitmap;
        this.onGenerated = onGenerated;
        this.view = materialCardView;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        int flag = ProfileCardFragment.stable;
        ProfileCardFragment profileCardFragment = this.fragment;
        r0_2.h("this$0", profileCardFragment);
        Bitmap bitmap = this.bitmap;
        r0_2.h("$bitmap", bitmap);
        Predicate2 onGenerated = this.onGenerated;
        r0_2.h("$onGenerated", onGenerated);
        MaterialCardView materialCardView = this.view;
        r0_2.h("$view", materialCardView);
        // The animation flag and rotation are reset before the result is checked, so a failed copy
        // still frees the tilt listener and straightens the card.
        profileCardFragment.isAnimating = false;
        profileCardFragment.resetCardRotation();
        // 0 is PixelCopy's success code; on any other result onGenerated is never called.
        if (copyResult == 0) {
            RoundedDrawable drawable = new RoundedDrawable(profileCardFragment.getResources(), bitmap);
            float radius = materialCardView.getRadius();
            float currentRadius = drawable.cornerRadius;
            if (currentRadius != radius) {
                // Radii at or below 0.05 count as square, so the shader is dropped and the bitmap
                // draws without clipping.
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
            // Renders at the source bitmap's own size, e.g. a 1080x1920 capture gives a 1080x1920
            // ARGB_8888 result.
            onGenerated.invoke(ConnectionErrorHelper.toBitmap(drawable, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888));
        }
    }
}
