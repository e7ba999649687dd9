package app.response;

import android.view.View;
import android.widget.ImageView;

import app.cosmetics.ItemFeature;

import app.ui.preview.RarityAdapter;

import com.welbelix.standartstats.R;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Binds an attribute's icon into a list row view; the adapter and the position are accepted but
 * unused.
 */
public final class AttributeIconBinder extends Lambda implements Function4 {
    public static final AttributeIconBinder INSTANCE = new AttributeIconBinder(4);

    public AttributeIconBinder(int i) {
        super(i);
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        RarityAdapter rarityAdapter = (RarityAdapter) obj;
        View view = (View) obj2;
        ((Number) obj3).intValue();
        ItemFeature itemFeature = (ItemFeature) obj4;
        Intrinsics.checkNotNullParameter(rarityAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(itemFeature, "attribute");
        ((ImageView) view.findViewById(R.id.iv_image)).setImageResource(itemFeature.getIconResource());
        return Unit.INSTANCE;
    }
}
