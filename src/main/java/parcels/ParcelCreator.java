/*
 * One Parcelable.Creator serves two classes and chooses by kind on each call: 18 builds
 * StickerSelection objects and arrays, and any other kind builds StickerPack ones.
 */
package parcels;

import android.os.Parcel;
import android.os.Parcelable;

import app.stickers.StickerPack;
import app.stickers.StickerSelection;

/**
 * The Parcelable creators of two classes in one: kind 18 makes StickerSelection,
 * 19 StickerPack.
 */
@SuppressWarnings("rawtypes")
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Any kind other than 18, not only 19, reads a StickerPack.
        switch (this.kind) {
            case 18:
                return new StickerSelection(parcel);
            default:
                return new StickerPack(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // The array class follows the same kind test as createFromParcel.
        switch (this.kind) {
            case 18:
                return new StickerSelection[size];
            default:
                return new StickerPack[size];
        }
    }
}
