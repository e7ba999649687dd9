package q5;

import com.squareup.picasso.RequestCreator;

import app.utils.ImageRequests;

/** The app's image cache policy (ImageRequests.applyCachePolicy) under the name the shrinker gave it. */
public final class f_2 {
    private f_2() {
    }

    public static void d(RequestCreator request) {
        ImageRequests.applyCachePolicy(request);
    }
}
