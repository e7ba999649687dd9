/*
 * Serializable value type for one challenge category: an id, a display name, an icon URL, a
 * background value of any type, and its list of bundles. Several getters return the same fields
 * under other names. equals compares all five fields, and hashCode folds them in the same order.
 */
package app.stats.ui;

import util.HashCodes;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

public final class CategoryItem implements Serializable {
    public final String categoryId;
    public final String categoryName;
    public final String iconUrl;
    /**
     * Typed Object, so equality and hashing use whatever equals and hashCode the stored value's
     * class has.
     */
    public final Object backgroundImageUrl;
    /**
     * Must be non-null, as the constructor checks. CategoryHeader sends a tap straight to
     * ChallengeActivity when this list holds exactly one bundle.
     */
    public final ArrayList<ChallengeBundle> bundles;

    public CategoryItem(String categoryId, String categoryName, String iconUrl, Object backgroundImageUrl, ArrayList<ChallengeBundle> bundles) {
        // Only bundles is null-checked; the other four arguments may be null.
        Intrinsics.checkNotNullParameter(bundles, "bundles");
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.iconUrl = iconUrl;
        this.backgroundImageUrl = backgroundImageUrl;
        this.bundles = bundles;
    }

    /* The names the Kotlin screens and the challenge list builder read the fields under. */

    public final String getName() {
        return this.categoryName;
    }

    public final String getImage() {
        return this.iconUrl;
    }

    /**
     * getColors and getBackground both return backgroundImageUrl, and getImage and getImageUrl
     * both return iconUrl.
     */
    public final Object getColors() {
        return this.backgroundImageUrl;
    }

    public final String getImageUrl() {
        return this.iconUrl;
    }

    public final Object getBackground() {
        return this.backgroundImageUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryItem)) {
            return false;
        }
        CategoryItem category = (CategoryItem) obj;
        if (!Intrinsics.areEqual(this.categoryId, category.categoryId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryName, category.categoryName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, category.iconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundImageUrl, category.backgroundImageUrl)) {
            return false;
        }
        // List equality compares the bundles in order, element by element, through
        // ChallengeBundle.equals.
        if (!Intrinsics.areEqual(this.bundles, category.bundles)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded in declaration order with multiplier 31: each step adds the next
        // field's hash and then multiplies. The last field, bundles, is added without a final
        // multiply, and a null icon or background adds 0.
        int hashCode = this.categoryId.hashCode() * 31;
        int nameHash = HashCodes.mixString(this.categoryName, hashCode, 31);
        String icon = this.iconUrl;
        int iconHash = (nameHash + (icon == null ? 0 : icon.hashCode())) * 31;
        Object background = this.backgroundImageUrl;
        int backgroundHash = (iconHash + (background != null ? background.hashCode() : 0)) * 31;
        return this.bundles.hashCode() + backgroundHash;
    }

    @Override
    public final String toString() {
        // The output is labelled ChallengeBundleCategory, not CategoryItem.
        return "ChallengeBundleCategory(categoryId=" + this.categoryId + ", categoryName=" + this.categoryName + ", iconUrl=" + this.iconUrl + ", backgroundImageUrl=" + this.backgroundImageUrl + ", bundles=" + this.bundles + ")";
    }
}
