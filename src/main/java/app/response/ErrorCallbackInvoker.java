package app.response;

import functions.Action;
import functions.Predicate2;

import io.ktor.utils.io.r0_2;

import lambdas.LambdaBase;

import results.UnitResult;

/**
 * Adapts an Action to a one-argument function; mode selects how the argument and the result are
 * handled.
 */
public final class ErrorCallbackInvoker extends LambdaBase implements Predicate2 {
    public final int mode;
    public final Action callback;

    public ErrorCallbackInvoker(Action action, int mode) {
        super(1);
        this.mode = mode;
        this.callback = action;
    }

    @Override // functions.Predicate2
    public final Object invoke(Object obj) {
        Action action = this.callback;
        switch (this.mode) {
            // The throwable must be non-null, the action's result is discarded, and Unit is
            // returned.
            case 0:
                Throwable error = (Throwable) obj;
                r0_2.h("it", error);
                action.invoke();
                return UnitResult.INSTANCE;
            case 1:
                return action.invoke();
            // Any mode other than 0 or 1 still requires a non-null argument but passes the
            // action's result through.
            default:
                r0_2.h("it", obj);
                return action.invoke();
        }
    }
}
