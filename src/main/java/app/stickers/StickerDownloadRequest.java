/*
 * Describes one image download for a sticker pack: source URL, pack identifier, target file name,
 * output format and pixel size, plus the creator to report back to. It extends ViewModel, and
 * StickerPackCreator launches each download in the request's viewModelScope.
 */
package app.stickers;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class StickerDownloadRequest extends ViewModel {
    public final String url;
    public final String identifier;
    public final String filename;
    public final boolean isWebp;
    public final int size;
    public final StickerPackCreator listener;

    /**
     * Every argument except isWebp and size must be non-null, or the matching check throws before
     * any field is set.
     */
    public StickerDownloadRequest(String url, String identifier, String filename, boolean isWebp, int size, StickerPackCreator listener) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(filename, "filename");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.url = url;
        this.identifier = identifier;
        this.filename = filename;
        this.isWebp = isWebp;
        this.size = size;
        this.listener = listener;
    }
}
