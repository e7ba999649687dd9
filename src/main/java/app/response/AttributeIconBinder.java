/*
 * Binds one row of a DynamicAdapter by putting the item's icon into the row's image view; it keeps
 * no state, so the shared INSTANCE can be reused for any row.
 */
package app.response;

import android.view.View;
import android.widget.ImageView;

import app.cosmetics.ItemFeature;

import app.ui.preview.DynamicAdapter;

import com.welbelix.standartstats.R;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class AttributeIconBinder extends Lambda implements Function4 {
    public static final AttributeIconBinder INSTANCE = new AttributeIconBinder(4);

    public AttributeIconBinder(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object adapter, Object row, Object position, Object item) {
        DynamicAdapter rarityAdapter = (DynamicAdapter) adapter;
        View view = (View) row;
        ((Number) position).intValue();
        ItemFeature itemFeature = (ItemFeature) item;
        Intrinsics.checkNotNullParameter(rarityAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(itemFeature, "attribute");
        ((ImageView) view.findViewById(R.id.iv_image)).setImageResource(itemFeature.getIconResource());
        return Unit.INSTANCE;
    }
}
