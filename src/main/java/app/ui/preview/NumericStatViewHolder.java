package app.ui.preview;

import android.view.View;

import app.account.ui.ActionClickListener;

import recycler.BaseViewHolder;

public final class NumericStatViewHolder extends BaseViewHolder {
    public static final int STABILITY;
    public final RarityAdapter adapter;
    public final View rootView;

    static {
        STABILITY = 0;
    }

    public NumericStatViewHolder(RarityAdapter rarityAdapter, View view) {
        super(view);
        this.adapter = rarityAdapter;
        this.rootView = view;
        // The whole row is the click target; the listener gets the owning adapter, code 10 and
        // this holder.
        view.setOnClickListener(new ActionClickListener(rarityAdapter, 10, this));
    }
}
