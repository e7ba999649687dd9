package images;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * A Picasso target under the names the shrinker gave its three events: the load starts, fails
 * (ends without an image), or delivers its bitmap.
 */
public interface ImageCallback extends Target {
    void onLoadStart();

    void onLoadEnd();

    void onImageLoaded(Bitmap bitmap);

    @Override
    default void onPrepareLoad(Drawable placeHolderDrawable) {
        onLoadStart();
    }

    @Override
    default void onBitmapFailed(Exception e, Drawable errorDrawable) {
        onLoadEnd();
    }

    @Override
    default void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        onImageLoaded(bitmap);
    }
}
