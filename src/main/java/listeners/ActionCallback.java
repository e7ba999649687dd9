package listeners;

import android.view.View;

import tutorial.TutorialOverlayView;

/**
 * Runs the action given with a tutorial overlay once the overlay is dismissed. [kind] tells the
 * uses of this class apart; 5 is this callback.
 */
public final class ActionCallback implements TutorialOverlayView.DismissListener {
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public ActionCallback(int kind, kotlin.jvm.functions.Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onDismiss(View view) {
        // A null action makes the dismiss do nothing. The action runs on every call, so two
        // dismiss calls run it twice.
        if (action != null) {
            action.invoke();
        }
    }
}
