package comparators;

import com.welbelix.standartstats.util.dataclasses.FortniteItem;
import com.welbelix.standartstats.util.dataclasses.ShopItem;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * The item list's sort orders (one class; the kind picks the order): 6 rarity, highest first;
 * 7 name A to Z; 8 release season, newest first; 9 last shop appearance, most recent first. Items
 * without a season or a shop date come last.
 */
public final class ItemComparator implements Comparator<Object> {
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        FortniteItem a = (FortniteItem) first;
        FortniteItem b = (FortniteItem) second;
        switch (kind) {
            case 6:
                return Integer.compare(b.getRarity().ordinal(), a.getRarity().ordinal());
            case 7:
                return a.getName().compareToIgnoreCase(b.getName());
            case 8:
                return Integer.compare(seasonOf(b), seasonOf(a));
            default:
                LocalDate dateA = lastShopDate(a);
                LocalDate dateB = lastShopDate(b);
                if (dateA == null || dateB == null) {
                    return dateA == null ? (dateB == null ? 0 : 1) : -1;
                }
                return dateB.compareTo(dateA);
        }
    }

    private static int seasonOf(FortniteItem item) {
        return item.getReleaseSeason() != null ? item.getReleaseSeason().seasonId : Integer.MIN_VALUE;
    }

    private static LocalDate lastShopDate(FortniteItem item) {
        if (!(item instanceof ShopItem)) {
            return null;
        }
        ArrayList<LocalDate> dates = ((ShopItem) item).getLastShopDates();
        return dates.isEmpty() ? null : dates.get(dates.size() - 1);
    }
}
