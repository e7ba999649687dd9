package app.misc;

import http.HeadersBuilder;
import http.HttpInterceptor;
import http.HttpResponse;
import http.HttpResponseBuilder;

import typeparams.HeaderChecks;

/**
 * Rewrites every response so the cache may reuse it for 60 seconds whatever the server sent.
 */
public final class OnlineCacheInterceptor implements HttpInterceptor {
    @Override // http.HttpInterceptor
    public final HttpResponse intercept(pipeline.InterceptorChain chain) {
        HttpResponseBuilder builder = chain.proceed(chain.request).newBuilder();
        HeadersBuilder headers = builder.headers;
        headers.getClass();
        HeaderChecks.checkName("Cache-Control");
        HeaderChecks.checkValue("public, max-age=60", "Cache-Control");
        // Remove before adding so only one Cache-Control value remains.
        headers.removeAll("Cache-Control");
        headers.add("Cache-Control", "public, max-age=60");
        builder.headers.removeAll("Pragma");
        HttpResponse response = builder.build();
        return response;
    }
}
