package pa;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.util.List;

/**
 * A Picasso request (RequestCreator) under the names the shrinker gave it: e() drops the
 * placeholder, b is the request's data holding its transformations in e, c(view, callback) loads
 * into the view.
 */
public final class ImageRequestBuilder {
    public final RequestCreator a;
    public final Data b = new Data();

    public ImageRequestBuilder(RequestCreator creator) {
        this.a = creator;
    }

    public ImageRequestBuilder e() {
        a.noPlaceholder();
        return this;
    }

    public void c(ImageView view, Callback callback) {
        if (b.e != null) {
            a.transform(b.e);
        }
        a.into(view, callback);
    }

    /** The request's data: its transformations, created on first use. */
    public static final class Data {
        public List<Transformation> e;
    }
}
