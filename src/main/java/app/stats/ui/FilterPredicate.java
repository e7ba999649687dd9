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

    public FilterPredicate(int kind, Predicate2 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        switch (kind) {
            case 0:
                r0_2.h("$tmp0", function);
                // The function must return a Boolean; any other result throws ClassCastException,
                // and null throws NullPointerException.
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 1:
                r0_2.h("$tmp0", function);
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 2:
                r0_2.h("$tmp0", function);
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 3:
                r0_2.h("$tmp0", function);
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 4:
                r0_2.h("$tmp0", function);
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 5:
                r0_2.h("$tmp0", function);
                return ((Boolean) function.invoke(obj)).booleanValue();
            case 6:
                r0_2.h("$tmp0", function);
                return ((Boolean) function.invoke(obj)).booleanValue();
            default:
                r0_2.h("$tmp0", function);
                return ((Boolean) function.invoke(obj)).booleanValue();
        }
    }
}
