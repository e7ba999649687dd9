/*
 * Immutable record of one achievement: an identifier, name, description, image URL and a progress
 * count toward a total. equals compares all six fields, with strings compared through
 * Intrinsics.areEqual so two nulls count as equal, and hashCode folds the same fields in a fixed
 * order so equal objects hash alike; toString prints every field.
 */
package app.list;

import util.HashCodes;
import kotlin.jvm.internal.Intrinsics;

public final class Achievement {

    public final String id;
    public final String name;
    public final String description;
    public final String image;
    public final int progress;
    /**
     * The list adapter shows the owned badge once progress is at least this total, so 3 of 3 or 4
     * of 3 both count as owned.
     */
    public final int progressTotal;

    public Achievement(String id, String name, String description, String image, int progress, int progressTotal) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.image = image;
        this.progress = progress;
        this.progressTotal = progressTotal;
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof Achievement)) return false;
        Achievement achievement = (Achievement) other;
        if (!Intrinsics.areEqual(id, achievement.id)) return false;
        if (!Intrinsics.areEqual(name, achievement.name)) return false;
        if (!Intrinsics.areEqual(description, achievement.description)) return false;
        if (!Intrinsics.areEqual(image, achievement.image)) return false;
        if (progress != achievement.progress) return false;
        return progressTotal == achievement.progressTotal;
    }

    @Override
    public int hashCode() {
        // Starts from id's hash times 31, folds the three strings and progress through the
        // HashCodes helpers with the same multiplier, then adds progressTotal's hash, which for an
        // int is the value itself.
        int result = id.hashCode() * 31;
        result = HashCodes.mixString(name, result, 31);
        result = HashCodes.mixString(description, result, 31);
        result = HashCodes.mixString(image, result, 31);
        result = HashCodes.mixInt(progress, result, 31);
        return Integer.hashCode(progressTotal) + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Achievement(id=").append(id).append(", name=").append(name)
                .append(", description=").append(description).append(", image=").append(image).append(", progress=").append(progress)
                .append(", progressTotal=").append(progressTotal).append(')').toString();
    }
}
