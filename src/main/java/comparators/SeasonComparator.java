package comparators;

import java.util.Comparator;

import app.cosmetics.Season;

/** Orders seasons by id (kind 23 is the one in use). */
public final class SeasonComparator implements Comparator<Season> {
    public final int kind;

    public SeasonComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Season a, Season b) {
        return Integer.compare(a.seasonId, b.seasonId);
    }
}
