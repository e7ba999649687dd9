package app.filter;

import android.widget.TextView;

import outcome.UnitResult;

import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.items.ItemsFragment;
import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity;

import app.cosmetics.CosmeticType;

import io.ktor.utils.io.r0_2;

import java.util.ArrayList;

import functions.AsyncResultCallback;

import lambdas.LambdaBase;

import app.lorvidor.ui.LorvidorAdapter;

/**
 * One callback type whose behaviour depends on mode: refresh items or update the sticker selection.
 */
public final class FilterLambda extends LambdaBase implements AsyncResultCallback {
    public final int mode;
    public final Object target;

    public FilterLambda(int mode, Object target) {
        super(2);
        this.mode = mode;
        this.target = target;
    }

    @Override // callbacks.AsyncResultCallback
    public final Object invoke(Object first, Object second) {
        UnitResult unitResult = UnitResult.INSTANCE;
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                r0_2.h("<anonymous parameter 0>", (CosmeticType) first);
                r0_2.h("<anonymous parameter 1>", (CosmeticType) second);
                ItemsFragment itemsFragment = (ItemsFragment) target;
                int defaultInt = ItemsFragment.stable;
                itemsFragment.populateItems();
                return unitResult;
            case 1:
                r0_2.h("<anonymous parameter 0>", (String) first);
                ArrayList selectedStickers = (ArrayList) second;
                r0_2.h("selectedStickers", selectedStickers);
                CreateStickerPackActivity createStickerPackActivity = (CreateStickerPackActivity) target;
                android.support.v4.media.c_2 binding = createStickerPackActivity.binding;
                if (binding == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                ((TextView) binding.i).setText(createStickerPackActivity.getString(R.string.selected_count, Integer.valueOf(selectedStickers.size()), 30));
                android.support.v4.media.c_2 binding2 = createStickerPackActivity.binding;
                if (binding2 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                TextView textView = (TextView) binding2.h;
                r0_2.g("binding.tvNothingSelected", textView);
                // 0 and 8 are View.VISIBLE and View.GONE: the empty message shows only when
                // nothing is selected.
                textView.setVisibility(selectedStickers.size() == 0 ? 0 : 8);
                LorvidorAdapter lorvidorAdapter = createStickerPackActivity.selectedStickersAdapter;
                if (lorvidorAdapter == null) {
                    r0_2.d0("selectedStickersAdapter");
                    throw null;
                }
                lorvidorAdapter.items = selectedStickers;
                lorvidorAdapter.notifyDataSetChanged();
                return unitResult;
            default:
                throw new IllegalArgumentException("mode " + mode);
        }
    }
}
