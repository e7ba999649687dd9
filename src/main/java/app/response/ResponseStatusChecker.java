/*
 * Validates a parsed JSON response by its integer "status" field. It returns Unit for any 2xx
 * code, throws RequestHelper.ResponseCodeException otherwise, and is exposed as a shared stateless
 * INSTANCE.
 */
package app.response;

import com.welbelix.standartstats.util.helpers.RequestHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

import kotlin.Unit;

public final class ResponseStatusChecker extends Lambda implements Function1 {
    public static final ResponseStatusChecker INSTANCE = new ResponseStatusChecker(1);

    public ResponseStatusChecker(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            JSONObject json = (JSONObject) obj;
            Intrinsics.checkNotNullParameter(json, "json");
            // getInt throws JSONException when "status" is absent or not numeric, and the catch
            // rethrows it unchanged.
            int status = json.getInt("status");
            // Accepts 200 through 299 inclusive; for example, 204 passes while 300 or 404 throws.
            if (200 <= status && status < 300) {
                return Unit.INSTANCE;
            }
            throw new RequestHelper.ResponseCodeException();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
