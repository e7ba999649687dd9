/*
 * One-argument function whose behavior is selected by kind. Kind 0 checks an API JSON reply:
 * unless its "result" is the boolean true it throws ResponseCodeException with code -1 and the
 * reply's "error" text, otherwise it forwards the JSON to the optional callback. Kind 1 passes a
 * response body to the callback and returns the string form of its result. Checked exceptions
 * escape undeclared through rethrow.
 */
package app.misc;

import com.welbelix.standartstats.util.helpers.RequestHelper;

import org.json.JSONObject;

import okhttp3.ResponseBody;

public final class ResponseLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 callback;


    public ResponseLambda(int kind, kotlin.jvm.functions.Function1 callback) {
        super(1);
        this.kind = kind;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0: // response handler for API calls
                    JSONObject json = (JSONObject) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");

                    Object resultValue = safeGet(json, "result");
                    // A missing, null or non-boolean result counts as failure; for example
                    // "result":"true", a string, is rejected.
                    Boolean succeeded = resultValue instanceof Boolean ? (Boolean) resultValue : Boolean.FALSE;
                    if (!succeeded.booleanValue()) {
                        Object errorValue = safeGet(json, "error");
                        // A missing or non-string error leaves the message null.
                        String errorMessage = errorValue instanceof String ? (String) errorValue : null;
                        throw new RequestHelper.ResponseCodeException(-1, errorMessage);
                    }
                    if (callback != null) {
                        callback.invoke(json);
                    }
                    return kotlin.Unit.INSTANCE;
                case 1:
                    ResponseBody responseBody = (ResponseBody) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(responseBody);
                    // Here the callback is required; a null one makes this call throw.
                    return this.callback.invoke(responseBody).toString();
                default:
                    // Any other kind fails here, and this exception also passes through the catch
                    // and rethrow.
                    throw new IllegalArgumentException("kind " + kind);
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    // Value under the key, or null when it is missing or JSON null
    private static Object safeGet(JSONObject json, String key) {
        return json.isNull(key) ? null : json.opt(key);
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so nothing is checked and the original throwable
        // propagates as is.
        throw (T) thrown;
    }
}
