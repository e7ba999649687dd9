package ui.locker;

import d9.PresetBinding;

import s3.BaseViewHolder;

/**
 * Holds the PresetBinding of one preset row so onBindViewHolder can reach its views.
 */
public final class PresetViewHolder extends BaseViewHolder {

    public final PresetBinding binding;

    public PresetViewHolder(PresetBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
