package app.misc;

import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.t0_2;
import com.welbelix.standartstats.util.helpers.RequestHelper$ResponseCodeException;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicMarkableReference;

import org.json.JSONObject;

import tracking.CrashlyticsHelper;

/**
 * One lambda class serving several behaviours chosen by kind; the shared instances cover kinds 0,
 * 2 and 3, while kind 1 needs its own instance.
 */
public final class TaskFunction extends lambda.LambdaBase implements functions.Predicate2 {
    public static final TaskFunction crashlyticsKeyUpdater = new TaskFunction(0);
    public static final TaskFunction apiResultChecker = new TaskFunction(2); // Validates API responses
    public static final TaskFunction exceptionRethrower = new TaskFunction(3); // Re-throws caught exceptions
    public final int kind;

    public TaskFunction(int kind) {
        super(1);
        this.kind = kind;
    }

    @Override // functions.Predicate2
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                // Both stores receive the same value; the metadata copy is truncated to 1024
                // characters first.
                case 0: // Passes the value to the measurement client and the crash report metadata
                    String value = (String) obj;
                    f1_2 crashlyticsCore = CrashlyticsHelper.getInstance().client;
                    Objects.requireNonNull(crashlyticsCore);
                    crashlyticsCore.b(new t0_2(crashlyticsCore, value, 0));

                    binding.BattlepassBinding userMetadata = util.ArrayUtils.crashlytics().core.controller.metadata;
                    Objects.requireNonNull(userMetadata);
                    String sanitized = strings.StringSanitizer.sanitize(1024, value);
                    AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) userMetadata.reference;
                    boolean changed = false;
                    // Compare and set under the reference's lock so two callers cannot both see a
                    // stale value and both schedule a write.
                    synchronized (atomicMarkableReference) {
                        String current = (String) ((AtomicMarkableReference) userMetadata.reference).getReference();
                        if (!(sanitized == null ? current == null : sanitized.equals(current))) {
                            ((AtomicMarkableReference) userMetadata.reference).set(sanitized, true);
                            changed = true;
                        }
                    }
                    // A persist task is queued only when the stored value actually changed, so
                    // repeated identical values cost no work.
                    if (changed) {
                        ((tasks.CardBinding) userMetadata.executor).submit(new work.WorkItem(1, userMetadata));
                    }
                    return outcome.UnitResult.INSTANCE;
                case 1: // Remote config settings block; no settings are applied
                    io.ktor.utils.io.r0_2.h("$this$remoteConfigSettings", (config.ConfigSettings) obj);
                    return outcome.UnitResult.INSTANCE;
                case 2: // Validates HTTP response JSON
                    JSONObject json = (JSONObject) obj;
                    io.ktor.utils.io.r0_2.h("json", json);
                    Object resultValue = safeGet(json, "result");
                    // A missing, null or non-boolean "result" counts as failure, so only a literal
                    // true passes.
                    Boolean succeeded = resultValue instanceof Boolean ? (Boolean) resultValue : Boolean.FALSE;
                    if (!succeeded.booleanValue()) {
                        throw new RequestHelper$ResponseCodeException();
                    }
                    return outcome.UnitResult.INSTANCE;
                // Any kind other than 0, 1 or 2 treats the argument as a throwable and throws it
                // again.
                default:
                    Throwable throwable = (Throwable) obj;
                    io.ktor.utils.io.r0_2.h("e", throwable);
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
