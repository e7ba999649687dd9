/*
 * Streams a contents.json object with android.util.JsonReader into a list of StickerPack objects,
 * each holding its own StickerSelection list. readStickerPacks walks the top-level keys and hands
 * each element of the packs array to readStickerPack, which in turn hands each sticker to
 * readSticker. Each reader call consumes exactly its own object, so the caller's loop resumes at
 * the next key. The two store links may appear before or after the packs array, so they are set on
 * the packs only once the whole object is read. Unknown keys are skipped at every level.
 */
package parsing;

import android.util.JsonReader;

import app.stickers.StickerPack;
import app.stickers.StickerSelection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the sticker folder's contents.json: {@code sticker_packs} (possibly empty) and the optional
 * store links that every pack shares.
 */
public final class JsonParsers {
    private JsonParsers() {
    }

    /**
     * A missing sticker_packs key gives an empty list, and a missing store link leaves that field
     * null on every pack.
     */
    public static List<StickerPack> readStickerPacks(JsonReader reader) throws IOException {
        List<StickerPack> packs = new ArrayList<>();
        String androidPlayStoreLink = null;
        String iosAppStoreLink = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (key.equals("sticker_packs")) {
                reader.beginArray();
                while (reader.hasNext()) {
                    packs.add(readStickerPack(reader));
                }
                reader.endArray();
            } else if (key.equals("android_play_store_link")) {
                androidPlayStoreLink = reader.nextString();
            } else if (key.equals("ios_app_store_link")) {
                iosAppStoreLink = reader.nextString();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        // The links are copied here, after endObject, because key order is not fixed; for example,
        // a link listed after sticker_packs still reaches every pack.
        for (StickerPack pack : packs) {
            pack.androidPlayStoreLink = androidPlayStoreLink;
            pack.iosAppStoreLink = iosAppStoreLink;
        }
        return packs;
    }

    /**
     * Identifier, name, publisher and tray_image_file stay null when their keys are absent, while
     * the other text fields default to empty strings and both flags default to false; no field is
     * checked here.
     */
    private static StickerPack readStickerPack(JsonReader reader) throws IOException {
        String identifier = null;
        String name = null;
        String publisher = null;
        String trayImageFile = null;
        String publisherEmail = "";
        String publisherWebsite = "";
        String privacyPolicyWebsite = "";
        String licenseAgreementWebsite = "";
        String imageDataVersion = "";
        boolean avoidCache = false;
        boolean animated = false;
        List<StickerSelection> stickers = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "identifier":
                    identifier = reader.nextString();
                    break;
                case "name":
                    name = reader.nextString();
                    break;
                case "publisher":
                    publisher = reader.nextString();
                    break;
                case "tray_image_file":
                    trayImageFile = reader.nextString();
                    break;
                case "publisher_email":
                    publisherEmail = reader.nextString();
                    break;
                case "publisher_website":
                    publisherWebsite = reader.nextString();
                    break;
                case "privacy_policy_website":
                    privacyPolicyWebsite = reader.nextString();
                    break;
                case "license_agreement_website":
                    licenseAgreementWebsite = reader.nextString();
                    break;
                case "image_data_version":
                    imageDataVersion = reader.nextString();
                    break;
                case "avoid_cache":
                    avoidCache = reader.nextBoolean();
                    break;
                case "animated_sticker_pack":
                    animated = reader.nextBoolean();
                    break;
                case "stickers":
                    reader.beginArray();
                    while (reader.hasNext()) {
                        stickers.add(readSticker(reader));
                    }
                    reader.endArray();
                    break;
                // skipValue consumes a whole nested value, so an unknown array or object does not
                // shift the key loop.
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        StickerPack pack = new StickerPack(identifier, name, publisher, publisherEmail, publisherWebsite, privacyPolicyWebsite, licenseAgreementWebsite, trayImageFile, imageDataVersion, avoidCache, animated);
        // The constructor takes no sticker list, so the parsed list is set afterwards; a pack
        // without a stickers key gets an empty list.
        pack.stickers = stickers;
        return pack;
    }

    /**
     * A sticker without image_file gets a null file name; its emojis keep their order in the file
     * and may be empty.
     */
    private static StickerSelection readSticker(JsonReader reader) throws IOException {
        String imageFile = null;
        ArrayList<String> emojis = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String key = reader.nextName();
            if (key.equals("image_file")) {
                imageFile = reader.nextString();
            } else if (key.equals("emojis")) {
                reader.beginArray();
                while (reader.hasNext()) {
                    emojis.add(reader.nextString());
                }
                reader.endArray();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return new StickerSelection(imageFile, emojis);
    }
}
