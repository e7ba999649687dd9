package app.ui.preview;

/**
 * A preview page whose video plays only while the page is on screen.
 */
public interface PlaybackHolder {
    /**
     * Called with false when the page leaves the screen, so an implementation must stop its video
     * then.
     */
    void setPlaying(boolean playing);
}
