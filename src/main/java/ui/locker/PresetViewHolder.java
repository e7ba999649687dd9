package ui.locker;

import d9.PresetBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Holds the PresetBinding of one preset row so onBindViewHolder can reach its views.
 */
public final class PresetViewHolder extends ViewHolder {

    public final PresetBinding binding;

    public PresetViewHolder(PresetBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
