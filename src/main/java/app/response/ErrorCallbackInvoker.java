/*
 * Wraps a no-argument callback as a one-argument function, for callers that pass a value the
 * callback does not need.
 */
package app.response;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Adapts an Function0 to a one-argument function; mode selects how the argument and the result are
 * handled.
 */
public final class ErrorCallbackInvoker extends Lambda implements Function1 {
    /**
     * Mode 0 expects a non-null Throwable and returns Unit whatever the callback returns. Mode 1
     * ignores the argument, even a null one, and passes the callback's result through. Any other
     * value requires a non-null argument and passes the result through.
     */
    public final int mode;
    public final Function0 callback;

    public ErrorCallbackInvoker(Function0 action, int mode) {
        super(1);
        this.mode = mode;
        this.callback = action;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Function0 action = this.callback;
        switch (this.mode) {
            case 0:
                Throwable error = (Throwable) obj;
                Intrinsics.checkNotNullParameter(error, "it");
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                return action.invoke();
            default:
                Intrinsics.checkNotNullParameter(obj, "it");
                return action.invoke();
        }
    }
}
