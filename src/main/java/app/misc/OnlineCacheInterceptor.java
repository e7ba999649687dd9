package app.misc;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class OnlineCacheInterceptor implements Interceptor {
    @Override // okhttp3.Interceptor
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response.Builder builder = chain.proceed(chain.request()).newBuilder();
        // Removing first ensures a single Cache-Control value instead of one added beside the
        // server's.
        builder.removeHeader("Cache-Control");
        builder.addHeader("Cache-Control", "public, max-age=60");
        builder.removeHeader("Pragma");
        return builder.build();
    }
}
