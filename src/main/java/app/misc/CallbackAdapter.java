package app.misc;

import ui.PendingAction;

/**
 * Runs the optional callback when the task completes, whether it succeeded or not; a null callback
 * is skipped.
 */
public final class CallbackAdapter implements completion.CompletionListener {
    public final functions.Action callback;

    public CallbackAdapter(PendingAction pendingAction) {
        this.callback = pendingAction;
    }

    @Override // completion.CompletionListener
    public final void onComplete(completion.CompletedTask task) {
        io.ktor.utils.io.r0_2.h("it", task);
        functions.Action action = this.callback;
        if (action != null) {
            action.invoke();
        }
    }
}
