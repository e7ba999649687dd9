/*
 * Value object for a tier header in the lorvidor list: it pairs the level that unlocks a tier with
 * whether the account has reached it, and compares, hashes and prints by those two fields.
 */
package app.lorvidor.ui;

public final class LorvidorLevelLock {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LorvidorLevelLock)) {
            return false;
        }
        LorvidorLevelLock lorvidorLevelLock = (LorvidorLevelLock) obj;
        return this.unlockLevel == lorvidorLevelLock.unlockLevel && this.unlocked == lorvidorLevelLock.unlocked;
    }

    @Override
    public final int hashCode() {
        // For unlockLevel 5 and unlocked true this gives 5 * 31 + 1 = 156; the same level while
        // locked gives 155.
        return (this.unlocked ? 1 : 0) + (Integer.hashCode(this.unlockLevel) * 31);
    }

    @Override
    public final String toString() {
        return "LorvidorLevelLock(unlockLevel=" + this.unlockLevel + ", unlocked=" + this.unlocked + ")";
    }

    public final int unlockLevel;
    public final boolean unlocked;

    public LorvidorLevelLock(int unlockLevel, boolean unlocked) {
        this.unlockLevel = unlockLevel;
        this.unlocked = unlocked;
    }

    /** Whether the account has reached the tier (unlocked), as the adapter reads it. */
    public final boolean getOwned() {
        return this.unlocked;
    }

    /** The tier (unlockLevel), as the adapter reads it. */
    public final int getLevel() {
        return this.unlockLevel;
    }
}
