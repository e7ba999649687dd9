/*
 * Serializable value type for one challenge bundle: an id, a required name, a display image, a
 * background, reward items and the challenges in the bundle. CategoryHeader puts one into an
 * Intent extra under "bundle" for ChallengeActivity. Java serialization of the bundle then needs
 * every stored element to be serializable too. equals and hashCode use all six fields, including
 * the mutable image and background.
 */
package app.stats.ui;

import com.welbelix.standartstats.util.dataclasses.FortniteItem;

import util.HashCodes;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

public final class ChallengeBundle implements Serializable {
    public final String bundleId;
    public final String bundleName;
    /**
     * Mutable even though it takes part in equals and hashCode. Changing it while the bundle is a
     * HashMap key or sits in a HashSet leaves the bundle filed under its old hash.
     */
    public String displayImage;
    /**
     * Declared Object although the constructor takes a String, because setCustomBackground can
     * store a value of any type.
     */
    public Object backgroundImage;
    public final ArrayList rewardItems;
    public final ArrayList<Challenge> challenges;

    public ChallengeBundle(String bundleId, String name, String displayImage, String backgroundImage, ArrayList<FortniteItem> rewards, ArrayList<Challenge> challenges) {
        // Only the name is null-checked, and the exception names the parameter bundleName.
        Intrinsics.checkNotNullParameter(name, "bundleName");
        this.bundleId = bundleId;
        this.bundleName = name;
        this.displayImage = displayImage;
        this.backgroundImage = backgroundImage;
        this.rewardItems = rewards;
        this.challenges = challenges;
    }

    /* The names the Kotlin screens and the challenge list builder read the fields under. */

    public final String getName() {
        return this.bundleName;
    }

    public final String getImageUrl() {
        return this.displayImage;
    }

    public final Object getBackground() {
        return this.backgroundImage;
    }

    /**
     * getBackground and getCustomBackground return the same field.
     */
    public final Object getCustomBackground() {
        return this.backgroundImage;
    }

    public final void setCustomBackground(Object background) {
        this.backgroundImage = background;
    }

    public final ArrayList getRewards() {
        return this.rewardItems;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChallengeBundle)) {
            return false;
        }
        ChallengeBundle bundle = (ChallengeBundle) obj;
        if (!Intrinsics.areEqual(this.bundleId, bundle.bundleId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bundleName, bundle.bundleName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayImage, bundle.displayImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundImage, bundle.backgroundImage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rewardItems, bundle.rewardItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.challenges, bundle.challenges)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fold order is id, name, display image, background, rewards, then challenges. A null
        // image or background adds 0.
        int hashCode = this.bundleId.hashCode() * 31;
        int nameHash = HashCodes.mixString(this.bundleName, hashCode, 31);
        String image = this.displayImage;
        int displayImageHash = (nameHash + (image == null ? 0 : image.hashCode())) * 31;
        Object background = this.backgroundImage;
        int backgroundHash = (displayImageHash + (background != null ? background.hashCode() : 0)) * 31;
        int rewardItemsHash = (this.rewardItems.hashCode() + backgroundHash) * 31;
        return this.challenges.hashCode() + rewardItemsHash;
    }

    @Override
    public final String toString() {
        return "ChallengeBundle(bundleID=" + this.bundleId + ", bundleName=" + this.bundleName + ", displayImage=" + this.displayImage + ", backgroundImage=" + this.backgroundImage + ", bundleRewardItems=" + this.rewardItems + ", challenges=" + this.challenges + ")";
    }
}
