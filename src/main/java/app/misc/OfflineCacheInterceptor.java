/*
 * OkHttp interceptor that, while the device is offline, asks for each request to be answered from
 * the cache alone; online requests pass through unchanged.
 */
package app.misc;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class OfflineCacheInterceptor implements Interceptor {
    public final Context context;

    public OfflineCacheInterceptor(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        boolean isOnline = NetworkHelper.isOnline(this.context);
        Request request = chain.request();
        if (!isOnline) {
            Request.Builder builder = request.newBuilder();
            // 86400 seconds is one day of accepted staleness; with only-if-cached OkHttp answers
            // with a 504 instead of using the network when nothing usable is cached.
            builder.header("Cache-Control", "public, only-if-cached, max-stale=86400");
            request = builder.build();
        }
        return chain.proceed(request);
    }
}
