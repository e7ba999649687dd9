package ui.locker;

import d9.PresetBinding;

import s3.BaseViewHolder;

/**
 * Holds the PresetBinding of one preset-type section: its title and its inner preset list.
 */
public final class PresetTypeViewHolder extends BaseViewHolder {

    public final PresetBinding binding;

    public PresetTypeViewHolder(PresetBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
