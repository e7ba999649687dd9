package sorting;

import app.stats.ui.Challenge;
import app.tournaments.Tournament;

import com.welbelix.standartstats.util.dataclasses.LeakedItem;
import com.welbelix.standartstats.util.dataclasses.Weapon;

import java.util.Comparator;

/**
 * The app's comparators in one class, kind picking what is compared: 5 challenges,
 * unfinished before completed; 10 leaked items, newest first; 11 tournaments by start, 12 weapons
 * by type, 13 weapons by damage per bullet, 14 weapons by damage per second. A weapon's damage is
 * that of its strongest rarity.
 */
public final class SelectorComparator implements Comparator<Object> {
    public final int kind;

    public SelectorComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 5:
                // false orders before true, so unfinished challenges come first.
                return Boolean.compare(((Challenge) first).isCompleted(), ((Challenge) second).isCompleted());
            case 10:
                // The arguments are swapped, so the newest date comes first.
                return ((LeakedItem) second).getLeakedDate().compareTo(((LeakedItem) first).getLeakedDate());
            case 11:
                return ((Tournament) first).beginsAt.compareTo(((Tournament) second).beginsAt);
            case 12:
                return ((Weapon) first).getType().compareTo(((Weapon) second).getType());
            case 13:
                // Ascending, so the weakest weapon comes first.
                return Double.compare(damagePerBullet((Weapon) first), damagePerBullet((Weapon) second));
            // Any kind not listed, not only 14, compares by damage per second.
            default:
                return Double.compare(damagePerSecond((Weapon) first), damagePerSecond((Weapon) second));
        }
    }

    /**
     * Starts at 0: a weapon with no rarities, or only negative damage, counts as 0.
     */
    private static double damagePerBullet(Weapon weapon) {
        double max = 0.0;
        for (Weapon.WeaponStats stats : weapon.getRarities().values()) {
            max = Math.max(max, stats.getDamage());
        }
        return max;
    }

    // Every bullet of a shot hits, e.g. a shotgun's pellets.
    private static double damagePerSecond(Weapon weapon) {
        // E.g. 10 damage, 8 bullets per cartridge and 1.5 shots per second give 120.
        double max = 0.0;
        for (Weapon.WeaponStats stats : weapon.getRarities().values()) {
            max = Math.max(max, stats.getDamage() * stats.getBulletsPerCartridge() * stats.getFiringRate());
        }
        return max;
    }
}
