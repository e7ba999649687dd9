/*
 * Parcelable sticker entry, written and read field by field in the same order: file name, emoji
 * strings, then lastUpdated.
 */
package app.stickers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import parcels.ParcelCreator;

/**
 * A sticker entry inside a pack: its image file name, its emojis and an update time.
 */
public final class StickerSelection implements Parcelable {
    public static final Creator<StickerSelection> CREATOR = new ParcelCreator(18);
    public final String imageFileName;
    public final List emojis;
    /**
     * The list constructor doesn't set it, so it stays 0 until assigned or read from a Parcel.
     */
    public long lastUpdated;

    public StickerSelection(String imageFileName, ArrayList emojis) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
    }

    public StickerSelection(Parcel parcel) {
        this.imageFileName = parcel.readString();
        // Reads must follow the order in writeToParcel; changing one side alone shifts every later
        // value.
        this.emojis = parcel.createStringArrayList();
        this.lastUpdated = parcel.readLong();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.imageFileName);
        parcel.writeStringList(this.emojis);
        parcel.writeLong(this.lastUpdated);
    }
}
