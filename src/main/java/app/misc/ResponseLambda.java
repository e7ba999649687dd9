package app.misc;

import com.welbelix.standartstats.util.helpers.RequestHelper$ResponseCodeException;

import org.json.JSONObject;

import typeparams.ResponseBody;

public final class ResponseLambda extends lambda.LambdaBase implements functions.Predicate2 {
    public final int kind;
    public final functions.Predicate2 callback;


    public ResponseLambda(int kind, functions.Predicate2 callback) {
        super(1);
        this.kind = kind;
        this.callback = callback;
    }

    @Override // functions.Predicate2
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                // Fails when "result" is not literally true, passing the string "error" as the
                // message, or null if absent or not a string.
                case 0: // response handler for API calls
                    JSONObject json = (JSONObject) obj;
                    io.ktor.utils.io.r0_2.h("json", json);

                    Object resultValue = safeGet(json, "result");
                    Boolean succeeded = resultValue instanceof Boolean ? (Boolean) resultValue : Boolean.FALSE;
                    if (!succeeded.booleanValue()) {
                        Object errorValue = safeGet(json, "error");
                        String errorMessage = errorValue instanceof String ? (String) errorValue : null;
                        throw new RequestHelper$ResponseCodeException(-1, errorMessage);
                    }
                    if (callback != null) {
                        callback.invoke(json);
                    }
                    return outcome.UnitResult.INSTANCE;
                case 1:
                    ResponseBody responseBody = (ResponseBody) obj;
                    // A null body fails here before the callback runs.
                    io.ktor.utils.io.r0_2.e(responseBody);
                    Object objInvoke = this.callback.invoke(responseBody);
                    return objInvoke.toString();
                default: // Exception handler
                    Throwable throwable = (Throwable) obj;
                    Object result;
                    try {
                        // The mapped throwable is kept only when its message equals the original
                        // message, or equals the original's toString.
                        Throwable mapped = (Throwable) this.callback.invoke(throwable);
                        result = mapped;
                        if (!io.ktor.utils.io.r0_2.c(throwable.getMessage(), mapped.getMessage()) && !io.ktor.utils.io.r0_2.c(mapped.getMessage(), throwable.toString())) {
                            result = null;
                        }
                    } catch (Throwable failure) {
                        // When the mapper throws, the result becomes a failure marker, which then
                        // turns into null below.
                        result = util.ArrayUtils.createFailure(failure);
                    }
                    return (Throwable) (result instanceof outcome.Failure ? null : result);
            }
        } catch (Throwable thrown) {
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
        throw (T) thrown;
    }
}
