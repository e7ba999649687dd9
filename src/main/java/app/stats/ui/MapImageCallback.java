package app.stats.ui;

import android.graphics.Bitmap;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.welbelix.standartstats.ui.challenges.MapView;

import images.ImageCallback;

/**
 * Shows a loaded bitmap on the map view; start and end events are ignored.
 */
public final class MapImageCallback implements ImageCallback {
    public final MapView mapView;

    public MapImageCallback(MapView mapView) {
        this.mapView = mapView;
    }

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void onLoadEnd() {
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap) {
        // A failed load leaves the current map image in place.
        if (bitmap == null) {
            return;
        }
        this.mapView.setImage(ImageSource.bitmap(bitmap));
    }
}
