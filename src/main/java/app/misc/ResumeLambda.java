/*
 * Resumes a waiting result from a callback: kind 0 resumes it with the received JSON object, while
 * any other kind ignores the argument and resumes it with Unit. Each call returns Unit.
 */
package app.misc;

import org.json.JSONObject;

public final class ResumeLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final await.PendingResult continuation;

    public ResumeLambda(int kind, await.PendingResultImpl continuation) {
        super(1);
        this.kind = kind;
        this.continuation = continuation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        kotlin.Unit unitResult = kotlin.Unit.INSTANCE;

        switch (this.kind) {
            case 0: // Resume with JSON result
                JSONObject json = (JSONObject) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "json");
                continuation.resume(json);
                return unitResult;
            default: // Resume with unit result
                this.continuation.resume(unitResult);
                return unitResult;
        }
    }
}
