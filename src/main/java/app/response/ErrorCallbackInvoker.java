package app.response;

import functions.Action;
import functions.Predicate2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Adapts an Action to a one-argument function; mode selects how the argument and the result are
 * handled.
 */
public final class ErrorCallbackInvoker extends Lambda implements Predicate2 {
    public final int mode;
    public final Action callback;

    public ErrorCallbackInvoker(Action action, int i) {
        super(1);
        this.mode = i;
        this.callback = action;
    }

    @Override // functions.Predicate2
    public final Object invoke(Object obj) {
        int i = this.mode;
        Action action = this.callback;
        switch (i) {
            // The throwable must be non-null, the action's result is discarded, and Unit is
            // returned.
            case 0:
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th, "it");
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                return action.invoke();
            // Any mode other than 0 or 1 still requires a non-null argument but passes the
            // action's result through.
            default:
                Intrinsics.checkNotNullParameter(obj, "it");
                return action.invoke();
        }
    }
}
