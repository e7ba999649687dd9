package app.response;

import android.view.View;
import android.widget.ImageView;

import app.cosmetics.ItemFeature;

import app.ui.preview.DynamicAdapter;

import com.welbelix.standartstats.R;

import functions.QuadFunction;

import io.ktor.utils.io.r0_2;

import lambdas.LambdaBase;

import results.UnitResult;

/**
 * Binds an attribute's icon into a list row view; the adapter and the position are accepted but
 * unused.
 */
public final class AttributeIconBinder extends LambdaBase implements QuadFunction {
    public static final AttributeIconBinder INSTANCE = new AttributeIconBinder(4);

    public AttributeIconBinder(int i) {
        super(i);
    }

    @Override // functions.QuadFunction
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        DynamicAdapter rarityAdapter = (DynamicAdapter) obj;
        View view = (View) obj2;
        ((Number) obj3).intValue();
        ItemFeature itemFeature = (ItemFeature) obj4;
        r0_2.h("<anonymous parameter 0>", rarityAdapter);
        r0_2.h("view", view);
        r0_2.h("attribute", itemFeature);
        ((ImageView) view.findViewById(R.id.iv_image)).setImageResource(itemFeature.getIconResource());
        return UnitResult.INSTANCE;
    }
}
