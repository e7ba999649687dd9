package ui.locker;

import d9.PresetBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Holds the PresetBinding of one preset-type section: its title and its inner preset list.
 */
public final class PresetTypeViewHolder extends ViewHolder {

    public final PresetBinding binding;

    public PresetTypeViewHolder(PresetBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
