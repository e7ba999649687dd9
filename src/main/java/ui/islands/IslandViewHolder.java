/*
 * Holds the card binding for one island row and routes clicks on the card's root view to an
 * ActionClickListener carrying this holder, action 3 and the adapter; viewType is a fixed 0.
 */
package ui.islands;

import android.view.View;

import app.account.ui.ActionClickListener;

import app.list.IslandAdapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import databinding.IslandOrAchievementCardBinding;

public final class IslandViewHolder extends ViewHolder {
    public final IslandOrAchievementCardBinding binding;
    public static final int viewType;

    public IslandViewHolder(final IslandAdapter adapter, IslandOrAchievementCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        View it = binding.getRoot();
        it.setOnClickListener(new ActionClickListener(this, 3, adapter));
    }

    static {
        viewType = 0;
    }
}
