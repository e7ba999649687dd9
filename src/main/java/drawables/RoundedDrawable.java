/*
 * The constructor builds the shader but does not put it on paint, and cornerRadius starts at zero,
 * so the rounded path only runs once a caller sets both.
 */
package drawables;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A bitmap drawn with rounded corners (like androidx's RoundedBitmapDrawable): with the shader set
 * on paint it draws a rounded rectangle of cornerRadius, without it the plain bitmap.
 */
public final class RoundedDrawable extends Drawable {
    public final Bitmap bitmap;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final BitmapShader shader;
    public float cornerRadius;

    public RoundedDrawable(Resources resources, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are read on each draw, so the drawable follows setBounds changes.
        RectF bounds = new RectF(getBounds());
        if (paint.getShader() != null) {
            // The shader has no matrix, so bitmap pixels map one to one from the canvas origin and
            // CLAMP repeats edge pixels beyond them; a zero cornerRadius gives square corners.
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        } else {
            // A null source rect draws the whole bitmap, scaled to fill the bounds.
            canvas.drawBitmap(bitmap, null, bounds, paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    /**
     * Alpha and the color filter live on paint, so they affect both drawing paths.
     */
    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
