package app.binders;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.cosmetics.Platform;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Binds one list row for an activity's DynamicAdapter, kind picking what is bound: 1 shows a
 * platform's name in the row's text view. The adapter and the position are not used.
 */
public final class ActivityBinder extends Lambda implements Function4 {
    public final int kind;
    public final Activity activity;

    public ActivityBinder(int kind, Activity activity) {
        // 4 is the arity: adapter, view, position and item.
        super(4);
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object adapter, Object view, Object position, Object item) {
        // view must be a TextView and item a Platform, or the cast throws. Kinds other than 1
        // throw.
        switch (this.kind) {
            case 1:
                ((TextView) view).setText(this.activity.getString(((Platform) item).getNameResource()));
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("kind " + this.kind);
        }
    }
}
