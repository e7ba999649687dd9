package app.misc;

import android.content.Context;

import binding.BattlepassBinding;

import http.HttpInterceptor;
import http.HttpRequestBuilder;
import http.HttpResponse;

import java.util.Map;

/**
 * While offline, requests may be served from cache entries up to one day old (86400 s); online
 * requests pass through unchanged.
 */
public final class OfflineCacheInterceptor implements HttpInterceptor {
    public final Context context;

    public OfflineCacheInterceptor(Context context) {
        io.ktor.utils.io.r0_2.h("context", context);
        this.context = context;
    }

    @Override
    public final HttpResponse intercept(pipeline.InterceptorChain chain) {
        boolean isOnline = NetworkHelper.isOnline(this.context);
        // This value is read but not used.
        Map defaultHeaders = NetworkHelper.defaultHeaders;
        BattlepassBinding request = chain.request;
        if (!isOnline) {
            HttpRequestBuilder builder = request.newBuilder();
            builder.header("Cache-Control", "public, only-if-cached, max-stale=86400");
            request = builder.build();
        }
        return chain.proceed(request);
    }
}
