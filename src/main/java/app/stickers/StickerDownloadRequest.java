package app.stickers;

import androidx.lifecycle.z0_2;

import io.ktor.utils.io.r0_2;

/**
 * One file to download for a pack. isWebp and size (96 for the tray, 512 for stickers) tell the
 * download how to encode the image.
 */
public final class StickerDownloadRequest extends z0_2 {
    public final String url;
    public final String identifier;
    public final String filename;
    public final boolean isWebp;
    public final int size;
    public final StickerPackCreator listener;

    public StickerDownloadRequest(String url, String identifier, String filename, boolean isWebp, int size, StickerPackCreator listener) {
        r0_2.h("url", url);
        r0_2.h("identifier", identifier);
        r0_2.h("filename", filename);
        r0_2.h("listener", listener);
        this.url = url;
        this.identifier = identifier;
        this.filename = filename;
        this.isWebp = isWebp;
        this.size = size;
        this.listener = listener;
    }
}
