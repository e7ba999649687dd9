/*
 * A single shared Function1 that accepts a Throwable, throws if it is null, and otherwise discards
 * it and returns Unit, for callers that need an error handler that does nothing.
 */
package ui.islands;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ThrowableIgnorer extends Lambda implements Function1 {
    public static final ThrowableIgnorer instance = new ThrowableIgnorer(1);

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public ThrowableIgnorer(int arity) {
        super(arity);
    }
}
