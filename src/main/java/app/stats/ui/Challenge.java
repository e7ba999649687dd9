/*
 * Serializable value type for one challenge: its progress against a target, XP and item rewards,
 * map locations, two enabled flags, and an optional next challenge linked through childChallenge.
 * isCompleted walks that link, so a challenge counts as done only when it and every linked
 * challenge reach their targets. equals, hashCode and toString include the linked challenge, so
 * each of them recurses down the chain.
 */
package app.stats.ui;

import util.HashCodes;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

public final class Challenge implements Serializable {
    public final String challengeId;
    public final String description;
    /**
     * The only non-final field. It starts null and is set after construction through setParent.
     */
    public Challenge childChallenge = null;
    public final int progress;
    public final int progressTotal;
    public final int rewardXp;
    /**
     * Raw list, so equality and hashing depend on its elements' own equals and hashCode.
     */
    public final ArrayList rewardItems;
    /**
     * Each location is a pair of Integers.
     */
    public final ArrayList<kotlin.Pair<Integer, Integer>> locations;
    @org.jetbrains.annotations.Nullable
    public final String info = null;
    public final boolean enabled;
    public final boolean wasEnabled;

    public Challenge(String challengeId, String description, int progress, int progressTotal, int rewardXp, ArrayList rewardItems, ArrayList locations, boolean enabled, boolean wasEnabled) {
        this.challengeId = challengeId;
        this.description = description;
        this.progress = progress;
        this.progressTotal = progressTotal;
        this.rewardXp = rewardXp;
        this.rewardItems = rewardItems;
        this.locations = locations;
        this.enabled = enabled;
        this.wasEnabled = wasEnabled;
    }

    /** The id, under the name the challenge list builder reads. */
    public final String getId() {
        return this.challengeId;
    }

    /**
     * The next stage of this challenge's chain (childChallenge), under the name the challenge list
     * builder reads and writes; the chain has this one link.
     */
    public final Challenge getParent() {
        return this.childChallenge;
    }

    public final void setParent(Challenge next) {
        this.childChallenge = next;
    }

    /**
     * progress at or above progressTotal counts as reached. Example: progress 5 of 5 with a linked
     * challenge at 2 of 3 gives false, because the linked one decides once this one is done.
     */
    public final boolean isCompleted() {
        if (this.progress < this.progressTotal) {
            return false;
        }
        Challenge challenge = this.childChallenge;
        if (challenge == null) {
            return true;
        }
        Intrinsics.checkNotNull(challenge);
        return challenge.isCompleted();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Challenge)) {
            return false;
        }
        Challenge challenge = (Challenge) obj;
        if (!Intrinsics.areEqual(this.challengeId, challenge.challengeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, challenge.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.childChallenge, challenge.childChallenge)) {
            return false;
        }
        if (this.progress != challenge.progress) {
            return false;
        }
        if (this.progressTotal != challenge.progressTotal) {
            return false;
        }
        if (this.rewardXp != challenge.rewardXp) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rewardItems, challenge.rewardItems)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locations, challenge.locations)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, challenge.info)) {
            return false;
        }
        if (this.enabled != challenge.enabled) {
            return false;
        }
        return this.wasEnabled == challenge.wasEnabled;
    }

    @Override
    public final int hashCode() {
        // The same fold as the other value types: the running hash times 31 plus the next field.
        // mixString and mixInt take the value, the running hash and 31. A missing child or a null
        // info adds 0, and each boolean adds 1 or 0.
        int hashCode = this.challengeId.hashCode() * 31;
        int descriptionHash = HashCodes.mixString(this.description, hashCode, 31);
        Challenge child = this.childChallenge;
        int childHash = (descriptionHash + (child == null ? 0 : child.hashCode())) * 31;
        int progressHash = HashCodes.mixInt(this.progress, childHash, 31);
        int progressTotalHash = HashCodes.mixInt(this.progressTotal, progressHash, 31);
        int rewardXpHash = HashCodes.mixInt(this.rewardXp, progressTotalHash, 31);
        int rewardItemsHash = (this.rewardItems.hashCode() + rewardXpHash) * 31;
        int locationsHash = (this.locations.hashCode() + rewardItemsHash) * 31;
        String info = this.info;
        int infoHash = (locationsHash + (info != null ? info.hashCode() : 0)) * 31;
        int enabledHash = (infoHash + (this.enabled ? 1 : 0)) * 31;
        return enabledHash + (this.wasEnabled ? 1 : 0);
    }

    @Override
    public final String toString() {
        // The labels differ from the field names, for example challengeID, questDescription,
        // rewardXP and challengeRewardItems.
        return "Challenge(challengeID=" + this.challengeId + ", questDescription=" + this.description + ", childChallenge=" + this.childChallenge + ", progress=" + this.progress + ", progressTotal=" + this.progressTotal + ", rewardXP=" + this.rewardXp + ", challengeRewardItems=" + this.rewardItems + ", locations=" + this.locations + ", info=" + this.info + ", enabled=" + this.enabled + ", wasEnabled=" + this.wasEnabled + ")";
    }
}
