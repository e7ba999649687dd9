package com.welbelix.standartstats.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.welbelix.standartstats.R;

import databinding.LorvidorBinding;

/** View binding of the layout fragment_lorvidor (see {@link LorvidorBinding}), with the battle stars card. */
public final class FragmentLorvidorBinding extends LorvidorBinding {
    public final LinearLayout llLoading;
    public final MaterialCardView cvBattlestars;
    public final TextView tvBattlestars;

    private FragmentLorvidorBinding(ViewGroup root) {
        super(root);
        this.llLoading = root.findViewById(R.id.ll_loading);
        this.cvBattlestars = root.findViewById(R.id.cv_battlestars);
        this.tvBattlestars = root.findViewById(R.id.tv_battlestars);
    }

    public static FragmentLorvidorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_lorvidor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentLorvidorBinding(root);
    }
}
