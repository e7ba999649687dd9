/*
 * Adapts a no-argument function into a Play services completion listener for a Boolean task,
 * running it once the task finishes whether it succeeded, failed or was cancelled.
 */
package app.misc;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class CallbackAdapter implements OnCompleteListener<Boolean> {
    public final kotlin.jvm.functions.Function0 callback;

    public CallbackAdapter(kotlin.jvm.functions.Function0 callback) {
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<Boolean> task) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "it");
        // A null callback is allowed; completion is then ignored.
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
