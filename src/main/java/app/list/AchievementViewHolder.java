/*
 * Row holder for the achievement list: gives the card binding's root view to RecyclerView and
 * keeps the binding so the adapter can fill its child views.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import databinding.IslandOrAchievementCardBinding;

public final class AchievementViewHolder extends ViewHolder {

    public final IslandOrAchievementCardBinding binding;

    public AchievementViewHolder(IslandOrAchievementCardBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

}
