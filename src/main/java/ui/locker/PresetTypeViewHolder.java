package ui.locker;

import databinding.LockerPresetRowBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Holds the LockerPresetRowBinding of one preset-type section: its title and its inner preset list.
 */
public final class PresetTypeViewHolder extends ViewHolder {

    public final LockerPresetRowBinding binding;

    public PresetTypeViewHolder(LockerPresetRowBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
