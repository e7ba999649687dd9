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
    public final Function1 function;

    public FilterPredicate(int i, Function1 predicate2) {
        this.kind = i;
        this.function = predicate2;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        Function1 predicate2 = this.function;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(predicate2, "$tmp0");
                // The function must return a Boolean; any other result throws ClassCastException,
                // and null throws NullPointerException.
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
            case 1:
                Intrinsics.checkNotNullParameter(predicate2, "$tmp0");
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
            case 2:
                Intrinsics.checkNotNullParameter(predicate2, "$tmp0");
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
            case 3:
                Intrinsics.checkNotNullParameter(predicate2, "$tmp0");
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
            case 4:
                Intrinsics.checkNotNullParameter(predicate2, "$tmp0");
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
            case 5:
                Intrinsics.checkNotNullParameter(predicate2, "$tmp0");
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
            case 6:
                Intrinsics.checkNotNullParameter(predicate2, "$tmp0");
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
            default:
                Intrinsics.checkNotNullParameter(predicate2, "$tmp0");
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
        }
    }
}
