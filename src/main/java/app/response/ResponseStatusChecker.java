package app.response;

import com.welbelix.standartstats.util.helpers.RequestHelper;

import functions.Predicate2;

import io.ktor.utils.io.r0_2;

import lambdas.LambdaBase;

import org.json.JSONObject;

import results.UnitResult;

/**
 * Checks a JSON response and accepts it only when its "status" is in the 2xx range.
 */
public final class ResponseStatusChecker extends LambdaBase implements Predicate2 {
    public static final ResponseStatusChecker INSTANCE = new ResponseStatusChecker(1);

    public ResponseStatusChecker(int arity) {
        super(arity);
    }

    @Override // functions.Predicate2
    public final Object invoke(Object obj) {
        try {
            JSONObject json = (JSONObject) obj;
            r0_2.h("json", json);
            int status = json.getInt("status");
            // The range is half-open: 200 and 299 pass, while 300 throws.
            if (200 <= status && status < 300) {
                return UnitResult.INSTANCE;
            }
            throw new RequestHelper.ResponseCodeException();
        } catch (Throwable thrown) {
            // Any failure, including a missing or non-integer "status", is rethrown unchanged.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
