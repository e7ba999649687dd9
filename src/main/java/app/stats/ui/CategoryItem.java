package app.stats.ui;

import util.HashCodes;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fields are final, but bundles is a live list whose contents feed equals and hashCode, so editing
 * the list changes both.
 */
public final class CategoryItem implements Serializable {
    public final String categoryId;
    public final String categoryName;
    public final String iconUrl;
    public final Object backgroundImageUrl;
    public final ArrayList<Bundle2> bundles;

    public CategoryItem(String categoryId, String str, String str2, Object obj, ArrayList<Bundle2> bundles) {
        Intrinsics.checkNotNullParameter(bundles, "bundles");
        this.categoryId = categoryId;
        this.categoryName = str;
        this.iconUrl = str2;
        this.backgroundImageUrl = obj;
        this.bundles = bundles;
    }

    /* The names the Kotlin screens and the challenge list builder read the fields under. */

    public final String getName() {
        return this.categoryName;
    }

    public final String getImage() {
        return this.iconUrl;
    }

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
        if (!Intrinsics.areEqual(this.bundles, category.bundles)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // categoryId and bundles are dereferenced directly and must be non-null. A null iconUrl or
        // backgroundImageUrl hashes as 0.
        int hashCode = this.categoryId.hashCode() * 31;
        int nameHash = HashCodes.mixString(this.categoryName, hashCode, 31);
        String str2 = this.iconUrl;
        int iconHash = (nameHash + (str2 == null ? 0 : str2.hashCode())) * 31;
        Object obj = this.backgroundImageUrl;
        int backgroundHash = (iconHash + (obj != null ? obj.hashCode() : 0)) * 31;
        return this.bundles.hashCode() + backgroundHash;
    }

    @Override
    public final String toString() {
        // Prints as ChallengeBundleCategory, a label that matches no field name, but every field
        // is listed.
        return "ChallengeBundleCategory(categoryId=" + this.categoryId + ", categoryName=" + this.categoryName + ", iconUrl=" + this.iconUrl + ", backgroundImageUrl=" + this.backgroundImageUrl + ", bundles=" + this.bundles + ")";
    }
}
