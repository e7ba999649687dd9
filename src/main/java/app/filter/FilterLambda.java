/*
 * A two-argument Kotlin callback whose mode picks both the expected argument types and the
 * expected target type. Mode 0 receives two CosmeticType values, checks only that they are
 * non-null and makes an ItemsFragment rebuild its items. Mode 1 receives a String and the current
 * list of selected stickers. It pushes that list into a CreateStickerPackActivity's count label,
 * empty-state text and selected-stickers adapter. Both modes return Unit, and any other mode
 * throws IllegalArgumentException. A target of the wrong class fails at the cast with
 * ClassCastException.
 */
package app.filter;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;

import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.items.ItemsFragment;
import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity;

import app.cosmetics.CosmeticType;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.lorvidor.ui.LorvidorAdapter;

/**
 * One callback type whose behaviour depends on mode: refresh items or update the sticker selection.
 */
public final class FilterLambda extends Lambda implements Function2 {
    public final int mode;
    public final Object target;

    public FilterLambda(int mode, Object target) {
        // Passing 2 to Lambda declares the arity that matches Function2.
        super(2);
        this.mode = mode;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        Unit unitResult = Unit.INSTANCE;
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                // The two values are discarded after the null check, so which types changed does
                // not affect the refresh.
                Intrinsics.checkNotNullParameter((CosmeticType) first, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter((CosmeticType) second, "<anonymous parameter 1>");
                ItemsFragment itemsFragment = (ItemsFragment) target;
                itemsFragment.populateItems();
                return unitResult;
            case 1:
                Intrinsics.checkNotNullParameter((String) first, "<anonymous parameter 0>");
                ArrayList selectedStickers = (ArrayList) second;
                Intrinsics.checkNotNullParameter(selectedStickers, "selectedStickers");
                // The label is formatted from selected_count with the list size and the constant
                // 30. For example, 5 selected stickers pass the arguments 5 and 30.
                CreateStickerPackActivity createStickerPackActivity = (CreateStickerPackActivity) target;
                databinding.ShopOrStickerPackBinding binding = createStickerPackActivity.binding;
                // A null binding means the activity has not assigned it yet. Access then throws
                // UninitializedPropertyAccessException, the Kotlin lateinit error, rather than a
                // NullPointerException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding.i).setText(createStickerPackActivity.getString(R.string.selected_count, Integer.valueOf(selectedStickers.size()), 30));
                databinding.ShopOrStickerPackBinding binding2 = createStickerPackActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = (TextView) binding2.h;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvNothingSelected");
                // The empty message shows only when nothing is selected.
                textView.setVisibility(selectedStickers.size() == 0 ? View.VISIBLE : View.GONE);
                LorvidorAdapter lorvidorAdapter = createStickerPackActivity.selectedStickersAdapter;
                // The adapter follows the same uninitialized-property rule as the binding.
                if (lorvidorAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedStickersAdapter");
                    throw null;
                }
                // The adapter keeps the caller's list object itself, so later changes to that list
                // show up after the next notify. notifyDataSetChanged redraws every row.
                lorvidorAdapter.items = selectedStickers;
                lorvidorAdapter.notifyDataSetChanged();
                return unitResult;
            default:
                throw new IllegalArgumentException("mode " + mode);
        }
    }
}
