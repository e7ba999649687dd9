package app.stats.ui;

import android.view.View;

import com.welbelix.standartstats.util.dataclasses.FortniteItem;

import kotlin.jvm.functions.Function3;

import navigation.ItemNavigator;

import kotlin.Unit;

/**
 * Click on an item icon of a list row (adapter, view, item): opens the item screen for the tapped
 * item when it is a cached item. Kind 1 is a locker preset's row, whose holder is the target.
 */
public final class ClickLambda implements Function3<Object, Object, Object, Object> {
    public final int kind;
    public final Object target;

    public ClickLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object adapter, Object view, Object item) {
        // Taps on anything but a FortniteItem do nothing, and the result is always Unit.
        if (item instanceof FortniteItem) {
            // view must be a View, because its context is what opens the item screen.
            ItemNavigator.openItem(((View) view).getContext(), (FortniteItem) item);
        }
        return Unit.INSTANCE;
    }
}
