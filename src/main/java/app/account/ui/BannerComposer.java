/*
 * Turns the incoming bitmap into a transparency mask and stamps a bundled banner image through it,
 * giving a new bitmap the same size as the input. The pixels are read and rewritten so each
 * pixel's red value becomes the mask's alpha. The banner drawable is stretched to the source size
 * and drawn first, then the mask is drawn over it with the DST_IN paint so only the masked parts
 * of the banner survive. Picasso calls transform, which delegates to composeBanner.
 */
package app.account.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.squareup.picasso.Transformation;
import com.welbelix.standartstats.R;

import kotlin.jvm.internal.Intrinsics;

public final class BannerComposer implements Transformation {
    public final Context context;
    public final Paint maskPaint;

    public BannerComposer(Context context) {
        this.context = context;
        Paint paint = new Paint();
        // DST_IN keeps the banner already drawn on the canvas where the mask is opaque.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.maskPaint = paint;
    }

    /**
     * Works for any source size because the banner is scaled to match. For example, a source pixel
     * 0xFF804020 shifted left by 8 gives 0x80402000, masking keeps 0x80000000, and the OR yields
     * 0x80FFFFFF: white at alpha 0x80, so the banner shows at about half opacity there.
     */
    public final Bitmap composeBanner(Bitmap source) {
        Intrinsics.checkNotNullParameter(source, "source");
        int width = source.getWidth();
        int pixelCount = source.getHeight() * width;
        int[] pixels = new int[pixelCount];
        source.getPixels(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        int i = 0;
        while (i < pixelCount) {
            // Moves the red channel into alpha and makes the pixel white, giving a mask
            pixels[i] = ((pixels[i] << 8) & 0xFF000000) | 0x00FFFFFF;
            i++;
        }
        Bitmap mask = Bitmap.createBitmap(pixels, source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(mask, "createBitmap(pixels, sou\u2026 Bitmap.Config.ARGB_8888)");
        Bitmap banner = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_banner);
        Intrinsics.checkNotNullExpressionValue(banner, "decodeResource(context.r\u2026es, R.drawable.ic_banner)");
        // The filter flag requests bilinear filtering; the banner's aspect ratio is not kept, it
        // is stretched to the source width and height.
        Bitmap scaledBanner = Bitmap.createScaledBitmap(banner, source.getWidth(), source.getHeight(), true);
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(result, "createBitmap(source.widt\u2026 Bitmap.Config.ARGB_8888)");
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(scaledBanner, 0.0f, 0.0f, null);
        canvas.drawBitmap(mask, 0.0f, 0.0f, this.maskPaint);
        // The result is a freshly created bitmap, so the source is recycled here, as Picasso
        // expects when a transformation returns a different bitmap.
        if (!Intrinsics.areEqual(result, source)) {
            source.recycle();
        }
        return result;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return composeBanner(source);
    }

    @Override
    public String key() {
        return "banner";
    }
}
