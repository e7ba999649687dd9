/*
 * Lets a Kotlin Function1 be used wherever a java.util.function.Predicate is required, keeping the
 * function and a kind value given at construction.
 */
package app.stats.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Function1 to java.util.function.Predicate; every kind behaves the same, so kind only
 * distinguishes call sites.
 */
public final class FilterPredicate implements Predicate {
    public final int kind;
    /**
     * Must return a Boolean for every argument. test casts the result, so a Unit result, such as
     * from ChallengeFilterFunction kinds 4 and 5, throws ClassCastException, and a null result
     * throws NullPointerException on unboxing.
     */
    public final Function1 function;

    public FilterPredicate(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                // The null check names the function as $tmp0; a null function fails here before
                // any call.
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 1:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 2:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 3:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 4:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 5:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 6:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
            default:
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                return ((Boolean) function.invoke(obj)).booleanValue();
        }
    }
}
