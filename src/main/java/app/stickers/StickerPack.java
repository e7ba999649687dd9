/*
 * Parcelable record of one sticker pack with its publisher details, links, tray image, sticker
 * list and cache flags. The main constructor sets only the final fields; stickers, store links,
 * lastUpdated and isWhitelisted are public mutable fields assigned afterwards. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so both must change
 * together.
 */
package app.stickers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import parcels.ParcelCreator;

public final class StickerPack implements Parcelable {
    /**
     * Android looks up this static field to rebuild a pack from a Parcel.
     */
    public static final Creator<StickerPack> CREATOR = new ParcelCreator(19);
    public final String identifier;
    public final String name;
    public final String publisher;
    public final String publisherEmail;
    public final String publisherWebsite;
    public final String privacyPolicyWebsite;
    public final String licenseAgreementWebsite;
    public final String trayImageFile;
    public String iosAppStoreLink;
    /**
     * Raw List of StickerSelection entries; the Parcel constructor fills it as a typed list
     * through StickerSelection.CREATOR.
     */
    public List stickers;
    public long lastUpdated;
    public String androidPlayStoreLink;
    public boolean isWhitelisted;
    public final String imageDataVersion;
    public final boolean avoidCache;
    public final boolean animatedStickerPack;

    public StickerPack(String identifier, String name, String publisher, String publisherEmail, String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite, String trayImageFile, String imageDataVersion, boolean avoidCache, boolean animatedStickerPack) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.trayImageFile = trayImageFile;
        this.imageDataVersion = imageDataVersion;
        this.avoidCache = avoidCache;
        this.animatedStickerPack = animatedStickerPack;
    }

    /**
     * Each read must match the write at the same position; adding a field in only one of the two
     * methods shifts every later value.
     */
    public StickerPack(Parcel parcel) {
        this.identifier = parcel.readString();
        this.name = parcel.readString();
        this.publisher = parcel.readString();
        this.publisherEmail = parcel.readString();
        this.publisherWebsite = parcel.readString();
        this.privacyPolicyWebsite = parcel.readString();
        this.licenseAgreementWebsite = parcel.readString();
        this.trayImageFile = parcel.readString();
        this.iosAppStoreLink = parcel.readString();
        this.stickers = parcel.createTypedArrayList(StickerSelection.CREATOR);
        this.lastUpdated = parcel.readLong();
        this.androidPlayStoreLink = parcel.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        this.isWhitelisted = parcel.readByte() != 0;
        this.imageDataVersion = parcel.readString();
        this.avoidCache = parcel.readByte() != 0;
        this.animatedStickerPack = parcel.readByte() != 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.identifier);
        parcel.writeString(this.name);
        parcel.writeString(this.publisher);
        parcel.writeString(this.publisherEmail);
        parcel.writeString(this.publisherWebsite);
        parcel.writeString(this.privacyPolicyWebsite);
        parcel.writeString(this.licenseAgreementWebsite);
        parcel.writeString(this.trayImageFile);
        parcel.writeString(this.iosAppStoreLink);
        // Written as a typed list, so each sticker writes itself; the reader rebuilds it with
        // createTypedArrayList.
        parcel.writeTypedList(this.stickers);
        parcel.writeLong(this.lastUpdated);
        parcel.writeString(this.androidPlayStoreLink);
        parcel.writeByte((byte) (this.isWhitelisted ? 1 : 0));
        parcel.writeString(this.imageDataVersion);
        parcel.writeByte((byte) (this.avoidCache ? 1 : 0));
        parcel.writeByte((byte) (this.animatedStickerPack ? 1 : 0));
    }
}
