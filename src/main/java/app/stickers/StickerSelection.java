package app.stickers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import parcels.ParcelCreator;

/**
 * A sticker entry inside a pack: its identifier, its image URLs and an update time.
 */
public final class StickerSelection implements Parcelable {
    public static final Creator<StickerSelection> CREATOR = new ParcelCreator(18);
    public final String identifier;
    public final List stickerUrls;
    public long lastUpdated;

    public StickerSelection(String identifier, ArrayList stickerUrls) {
        this.identifier = identifier;
        this.stickerUrls = stickerUrls;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing either side alone
     * corrupts unparcelling.
     */
    public StickerSelection(Parcel parcel) {
        this.identifier = parcel.readString();
        this.stickerUrls = parcel.createStringArrayList();
        this.lastUpdated = parcel.readLong();
    }

    /** The sticker's image file name (the name the preview list reads it by). */
    public final String getFileName() {
        return this.identifier;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.identifier);
        parcel.writeStringList(this.stickerUrls);
        parcel.writeLong(this.lastUpdated);
    }
}
