package pa;

import app.utils.ImageRequests;
import images.ImageLoader;

/** Picasso under the names the shrinker gave it: e() the app's instance, f(url) a request. */
public final class z_2 {
    private final com.squareup.picasso.Picasso picasso;

    private z_2(com.squareup.picasso.Picasso picasso) {
        this.picasso = picasso;
    }

    public static z_2 e() {
        return new z_2(ImageLoader.get());
    }

    public ImageRequestBuilder f(String url) {
        return new ImageRequestBuilder(ImageRequests.loadImage(picasso, url));
    }
}
