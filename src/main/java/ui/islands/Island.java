/*
 * Immutable value object for one island: its code, texts, creator links, player and team counts,
 * type and two flags. equals, hashCode and toString all cover the same eleven fields, so equal
 * islands hash alike, and the only constructor leaves both flags false.
 */
package ui.islands;

import util.HashCodes;
import kotlin.jvm.internal.Intrinsics;

public final class Island {

    public final String code;

    public final String name;

    public final String description;

    public final String imageUrl;

    public final String creator;

    public final String youtube;

    public final int playerCount;

    public final int numberOfTeams;

    public final String islandType;

    public final boolean featured;

    public final boolean promoted;

    /**
     * Throws if creator, youtube or islandType is null; code, name, description and imageURL are
     * stored without any check.
     */
    public Island(String code, String name, String description, String imageURL, String creator, String youtube, int playerCount, int numberOfTeams, String islandType) {
        Intrinsics.checkNotNullParameter(creator, "creator");
        Intrinsics.checkNotNullParameter(youtube, "youtube");
        Intrinsics.checkNotNullParameter(islandType, "islandType");
        this.code = code;
        this.name = name;
        this.description = description;
        this.imageUrl = imageURL;
        this.creator = creator;
        this.youtube = youtube;
        this.playerCount = playerCount;
        this.numberOfTeams = numberOfTeams;
        this.islandType = islandType;
        // No parameter sets the two flags, so every Island built here is neither featured nor
        // promoted.
        this.featured = false;
        this.promoted = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Island)) {
            return false;
        }
        Island other = (Island) obj;
        // Strings go through areEqual, which treats two nulls as equal and a single null as
        // unequal, while counts and flags compare directly; any one differing field makes the
        // result false.
        if (!Intrinsics.areEqual(this.code, other.code) || !Intrinsics.areEqual(this.name, other.name) || !Intrinsics.areEqual(this.description, other.description) || !Intrinsics.areEqual(this.imageUrl, other.imageUrl) || !Intrinsics.areEqual(this.creator, other.creator) || !Intrinsics.areEqual(this.youtube, other.youtube) || this.playerCount != other.playerCount || this.numberOfTeams != other.numberOfTeams || !Intrinsics.areEqual(this.islandType, other.islandType) || this.featured != other.featured || this.promoted != other.promoted) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from code's hash times 31 and folds every later field in, in declaration order,
        // with the same multiplier.
        int result = this.code.hashCode() * 31;
        result = HashCodes.mixString(this.name, result, 31);
        result = HashCodes.mixString(this.description, result, 31);
        String imageUrl = this.imageUrl;
        // A null imageUrl adds 0, so an island with no image hashes as if that field's hash were
        // 0.
        result = (result + (imageUrl == null ? 0 : imageUrl.hashCode())) * 31;
        result = HashCodes.mixString(this.creator, result, 31);
        result = HashCodes.mixString(this.youtube, result, 31);
        result = HashCodes.mixInt(this.playerCount, result, 31);
        result = HashCodes.mixInt(this.numberOfTeams, result, 31);
        result = HashCodes.mixString(this.islandType, result, 31);
        // Flags add 1 when true and 0 when false; promoted is added last with no further multiply.
        result = (result + (this.featured ? 1 : 0)) * 31;
        return result + (this.promoted ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The imageUrl field is labelled imageURL in this output, matching the constructor
        // parameter name.
        return "Island(code=" + this.code + ", name=" + this.name + ", description=" + this.description + ", imageURL=" + this.imageUrl + ", creator=" + this.creator + ", youtube=" + this.youtube + ", playerCount=" + this.playerCount + ", numberOfTeams=" + this.numberOfTeams + ", islandType=" + this.islandType + ", featured=" + this.featured + ", promoted=" + this.promoted + ")";
    }
}
