/*
 * Callback for a boolean change; VariantSelection uses it to play or pause.
 */
package app.ui.preview;

public interface MuteListener {
    void onMuteChanged(boolean active);
}
