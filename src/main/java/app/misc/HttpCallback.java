package app.misc;


import com.welbelix.standartstats.util.helpers.RequestHelper;

import deferred.CallbackTask;

import functions.Predicate2;

import handlers.ErrorCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import org.json.JSONObject;

public final class HttpCallback implements Callback {
    public final String url;
    public final functions.Predicate2 completionHandler;
    public final functions.Predicate2 failureHandler;
    public final kotlin.jvm.functions.Function1 resultHandler;
    public final functions.Predicate2 successHandler;

    public HttpCallback(String url, Predicate2 successHandler, ReminderScheduler reminderScheduler, Predicate2 completionHandler, ErrorCallback errorCallback) {
        this.url = url;
        this.successHandler = successHandler;
        this.resultHandler = reminderScheduler;
        this.completionHandler = completionHandler;
        this.failureHandler = errorCallback;
    }

    /**
     * The failure handler is not called directly; it is wrapped and handed to the result
     * dispatcher.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        io.ktor.utils.io.r0_2.h("call", call);
        CallbackTask task = new CallbackTask(this.failureHandler, 3, e);
        this.resultHandler.invoke(task);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        int code = response.code();
        try {
            // Only 2xx codes count as success; 429 maps to the API-limit error, and every other
            // code carries the code and url.
            if (200 <= code && code < 300) {
                ResponseBody body = response.body();
                String text = body != null ? body.string() : null;
                // An empty body gives an empty string, so the JSONObject constructor throws and
                // the error path runs.
                if (text == null) {
                    text = "";
                }
                JSONObject json = new JSONObject(text);
                // The body is read and closed before the handlers run, so they only see parsed
                // JSON.
                response.close();
                successHandler.invoke(json);
                resultHandler.invoke(new CallbackTask(completionHandler, 4, json));
            } else {
                if (code != 429) {
                    throw new RequestHelper.ResponseCodeException(code, url);
                }
                throw new RequestHelper.APILimitReached();
            }
        } catch (Throwable e) {
            // Errors from success or completion handlers are reported too, so a success can still
            // produce a failure report.
            try {
                resultHandler.invoke(new ErrorReportTask(failureHandler, e, 0));
            } catch (Throwable e2) {
                try {
                    throw e2;
                } finally {
                    // Closes the response with the dispatch error attached before that error
                    // propagates.
                    io.ktor.utils.io.r0_2.i(response, e2);
                }
            }
        }
        // Closes the response on every normal path; closing twice after success depends on the
        // helper.
        io.ktor.utils.io.r0_2.i(response, null);
    }
}
