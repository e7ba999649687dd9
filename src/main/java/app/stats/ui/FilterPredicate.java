package app.stats.ui;

import io.ktor.utils.io.r0_2;

import java.util.function.Predicate;

import functions.Predicate2;

/**
 * Adapts a Predicate2 to java.util.function.Predicate; every kind behaves the same, so kind only
 * distinguishes call sites.
 */
public final class FilterPredicate implements Predicate {
    public final int kind;
    public final Predicate2 function;

    public FilterPredicate(int i, Predicate2 predicate2) {
        this.kind = i;
        this.function = predicate2;
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.kind;
        Predicate2 predicate2 = this.function;
        switch (i) {
            case 0:
                r0_2.h("$tmp0", predicate2);
                // The function must return a Boolean; any other result throws ClassCastException,
                // and null throws NullPointerException.
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
            case 1:
                r0_2.h("$tmp0", predicate2);
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
            case 2:
                r0_2.h("$tmp0", predicate2);
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
            case 3:
                r0_2.h("$tmp0", predicate2);
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
            case 4:
                r0_2.h("$tmp0", predicate2);
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
            case 5:
                r0_2.h("$tmp0", predicate2);
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
            case 6:
                r0_2.h("$tmp0", predicate2);
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
            default:
                r0_2.h("$tmp0", predicate2);
                return ((Boolean) predicate2.invoke(obj)).booleanValue();
        }
    }
}
