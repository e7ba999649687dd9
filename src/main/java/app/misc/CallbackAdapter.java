package app.misc;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Runs the optional callback when the task completes, whether it succeeded or not; a null callback
 * is skipped.
 */
public final class CallbackAdapter implements OnCompleteListener<Boolean> {
    public final functions.Action callback;

    public CallbackAdapter(functions.Action callback) {
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<Boolean> task) {
        io.ktor.utils.io.r0_2.h("it", task);
        if (this.callback != null) {
            this.callback.invoke();
        }
    }
}
