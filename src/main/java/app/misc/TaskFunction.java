package app.misc;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welbelix.standartstats.util.helpers.RequestHelper;

import org.json.JSONObject;

/**
 * One lambda class serving several behaviours chosen by kind; the shared instances cover kinds 0,
 * 2 and 3, while kind 1 needs its own instance.
 */
public final class TaskFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public static final TaskFunction crashlyticsKeyUpdater = new TaskFunction(0);
    public static final TaskFunction apiResultChecker = new TaskFunction(2); // Validates API responses
    public static final TaskFunction exceptionRethrower = new TaskFunction(3); // Re-throws caught exceptions
    public final int kind;

    public TaskFunction(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                // Both stores receive the same value as the user id.
                case 0: // Passes the value to analytics and the crash reports
                    String value = (String) obj;
                    FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext()).setUserId(value);
                    FirebaseCrashlytics.getInstance().setUserId(value);
                    return kotlin.Unit.INSTANCE;
                case 1: // Remote config settings block; no settings are applied
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(obj, "$this$remoteConfigSettings");
                    return kotlin.Unit.INSTANCE;
                case 2: // Validates HTTP response JSON
                    JSONObject json = (JSONObject) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
                    Object resultValue = safeGet(json, "result");
                    // A missing, null or non-boolean "result" counts as failure, so only a literal
                    // true passes.
                    Boolean succeeded = resultValue instanceof Boolean ? (Boolean) resultValue : Boolean.FALSE;
                    if (!succeeded.booleanValue()) {
                        throw new RequestHelper.ResponseCodeException();
                    }
                    return kotlin.Unit.INSTANCE;
                // Any kind other than 0, 1 or 2 treats the argument as a throwable and throws it
                // again.
                default:
                    Throwable throwable = (Throwable) obj;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "e");
                    throw throwable;
            }
        } catch (Throwable thrown) {
            // Checked exceptions escape unchanged, without being wrapped.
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
