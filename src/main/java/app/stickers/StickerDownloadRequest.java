package app.stickers;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * One file to download for a pack. isWebp and size (96 for the tray, 512 for stickers) tell the
 * download how to encode the image.
 */
public final class StickerDownloadRequest extends ViewModel {
    public final String url;
    public final String identifier;
    public final String filename;
    public final boolean isWebp;
    public final int size;
    public final StickerPackCreator listener;

    public StickerDownloadRequest(String str, String str2, String str3, boolean z, int i, StickerPackCreator stickerPackCreator) {
        Intrinsics.checkNotNullParameter(str, "url");
        Intrinsics.checkNotNullParameter(str2, "identifier");
        Intrinsics.checkNotNullParameter(str3, "filename");
        Intrinsics.checkNotNullParameter(stickerPackCreator, "listener");
        this.url = str;
        this.identifier = str2;
        this.filename = str3;
        this.isWebp = z;
        this.size = i;
        this.listener = stickerPackCreator;
    }
}
