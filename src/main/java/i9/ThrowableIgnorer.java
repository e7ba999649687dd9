package i9;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import mc.Predicate2;

import kotlin.jvm.internal.Lambda;

/**
 * Failure callback that accepts any throwable and does nothing with it, always returning the unit
 * result.
 */
public final class ThrowableIgnorer extends Lambda implements Predicate2 {
    public static final ThrowableIgnorer instance = new ThrowableIgnorer(1);

    @Override
    public final Object invoke(Object obj) {
        // The cast throws if a non-throwable is passed in.
        Throwable it = (Throwable) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    public ThrowableIgnorer(int arity) {
        super(arity);
    }
}
