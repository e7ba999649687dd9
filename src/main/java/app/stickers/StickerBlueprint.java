/*
 * Value holder for one sticker to be built: the source image URL and its emoji list, with equality
 * and hashing over both fields.
 */
package app.stickers;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class StickerBlueprint {
    public final String imageUrl;
    public final ArrayList emojis;

    public StickerBlueprint(String imageUrl, ArrayList emojis) {
        this.imageUrl = imageUrl;
        this.emojis = emojis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StickerBlueprint)) {
            return false;
        }
        StickerBlueprint stickerBlueprint = (StickerBlueprint) obj;
        // areEqual is null-safe, so two blueprints with null URLs and equal emoji lists compare
        // equal.
        return Intrinsics.areEqual(this.imageUrl, stickerBlueprint.imageUrl) && Intrinsics.areEqual(this.emojis, stickerBlueprint.emojis);
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes as 31 * imageUrl hash + emojis hash, over the same fields
        // that equals compares.
        return this.emojis.hashCode() + (this.imageUrl.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "StickerBlueprint(imageUrl=" + this.imageUrl + ", emojis=" + this.emojis + ')';
    }
}
