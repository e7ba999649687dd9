/*
 * Receives the outcome of an OkHttp call and routes it into handler functions. A transport
 * failure, a non-2xx code, an unparseable body or an exception from the success handler each end
 * up as a task that hands the error to the failure handler. A 2xx body is parsed as JSON, passed
 * directly to the success handler, then wrapped with the completion handler into a task. Tasks are
 * handed to the result handler instead of being run here.
 */
package app.misc;


import com.welbelix.standartstats.util.helpers.RequestHelper;

import deferred.CallbackTask;

import kotlin.jvm.functions.Function1;


import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONObject;

public final class HttpCallback implements Callback {
    public final String url;
    public final kotlin.jvm.functions.Function1 completionHandler;
    public final kotlin.jvm.functions.Function1 failureHandler;
    public final kotlin.jvm.functions.Function1 resultHandler;
    public final kotlin.jvm.functions.Function1 successHandler;

    public HttpCallback(String url, Function1 successHandler, ReminderScheduler reminderScheduler, Function1 completionHandler, Function1 errorCallback) {
        this.url = url;
        this.successHandler = successHandler;
        this.resultHandler = reminderScheduler;
        this.completionHandler = completionHandler;
        this.failureHandler = errorCallback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(call, "call");
        CallbackTask task = new CallbackTask(this.failureHandler, 3, e);
        this.resultHandler.invoke(task);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int code = response.code();
        try {
            // 2xx only; 429 raises APILimitReached and any other code raises ResponseCodeException
            // carrying the code and URL, both reported through the catch below.
            if (200 <= code && code < 300) {
                ResponseBody body = response.body();
                // A missing body becomes an empty string, which JSONObject rejects, so the failure
                // handler receives the JSONException.
                String text = body != null ? body.string() : null;
                if (text == null) {
                    text = "";
                }
                JSONObject json = new JSONObject(text);
                response.close();
                // The success handler runs before the completion task is created; if it throws,
                // the completion task is never made and the error goes to the failure handler
                // instead.
                successHandler.invoke(json);
                resultHandler.invoke(new CallbackTask(completionHandler, 4, json));
            } else {
                if (code != 429) {
                    throw new RequestHelper.ResponseCodeException(code, url);
                }
                throw new RequestHelper.APILimitReached();
            }
        } catch (Throwable e) {
            try {
                // If the result handler itself throws, the response is closed with that exception
                // attached and the exception propagates.
                resultHandler.invoke(new ErrorReportTask(failureHandler, e, 0));
            } catch (Throwable e2) {
                try {
                    throw e2;
                } finally {
                    kotlin.io.CloseableKt.closeFinally(response, e2);
                }
            }
        }
        // Closes the response on each path that finishes normally; the 2xx path has already closed
        // it once above.
        kotlin.io.CloseableKt.closeFinally(response, null);
    }
}
