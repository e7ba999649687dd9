package ui.locker;

import databinding.LockerPresetRowBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Holds the LockerPresetRowBinding of one preset row so onBindViewHolder can reach its views.
 */
public final class PresetViewHolder extends ViewHolder {

    public final LockerPresetRowBinding binding;

    public PresetViewHolder(LockerPresetRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
