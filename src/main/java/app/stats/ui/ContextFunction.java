package app.stats.ui;

import android.content.Context;
import android.content.Intent;

import com.welbelix.standartstats.ItemViewActivity;
import com.welbelix.standartstats.util.dataclasses.FortniteItem;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Click on a reward icon (adapter, view, item): opens the item screen for the tapped item. Kind 0
 * is the only kind.
 */
public final class ContextFunction extends Lambda implements Function3 {
    public final int kind;
    public final Context context;

    public ContextFunction(int kind, Context context) {
        // 3 is the arity passed to Lambda, matching the three arguments of invoke.
        super(3);
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke(Object adapter, Object view, Object item) {
        // Only FortniteItem taps start the screen, and the result is always Unit.
        if (item instanceof FortniteItem) {
            Intent intent = new Intent(this.context, ItemViewActivity.class);
            // The item is attached under the extra key "item".
            intent.putExtra("item", (FortniteItem) item);
            this.context.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
