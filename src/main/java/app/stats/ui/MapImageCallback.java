/*
 * Receives a Picasso image load and shows the bitmap in a MapView; the prepare and failure
 * callbacks leave the view untouched.
 */
package app.stats.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.welbelix.standartstats.ui.challenges.MapView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public final class MapImageCallback implements Target {
    public final MapView mapView;

    public MapImageCallback(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    @Override
    public final void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // A null bitmap is ignored, so the view keeps whatever image it had.
        if (bitmap == null) {
            return;
        }
        this.mapView.setImage(ImageSource.bitmap(bitmap));
    }
}
