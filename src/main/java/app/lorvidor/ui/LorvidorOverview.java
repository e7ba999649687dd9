/*
 * Holds a season together with its start and end instants, parsed in the constructor from
 * timestamp strings in the yyyy-MM-dd'T'HH:mm:ss.SSS'Z' form; equals, hashCode and toString cover
 * all three fields.
 */
package app.lorvidor.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import app.cosmetics.Season;

public final class LorvidorOverview {
    public final Season season;
    public final Date startDate;
    public final Date endDate;


    /**
     * Throws ParseException if either string does not begin with text in that pattern, so no
     * overview is built from malformed input; each parse gets its own formatter.
     */
    public LorvidorOverview(Season season, String beginDate, String endDate) throws ParseException {
        // The 'Z' is matched as literal text, so each formatter reads the time in UTC.
        SimpleDateFormat startFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        startFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date parsedStartDate = startFormat.parse(beginDate);
        SimpleDateFormat endFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        endFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date parsedEndDate = endFormat.parse(endDate);
        this.season = season;
        this.startDate = parsedStartDate;
        this.endDate = parsedEndDate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LorvidorOverview)) {
            return false;
        }
        LorvidorOverview lorvidorOverview = (LorvidorOverview) obj;
        return Objects.equals(this.season, lorvidorOverview.season) && Objects.equals(this.startDate, lorvidorOverview.startDate) && Objects.equals(this.endDate, lorvidorOverview.endDate);
    }

    @Override
    public final int hashCode() {
        // Combines the season id and both dates as (seasonId * 31 + startHash) * 31 + endHash,
        // with a null date counting as 0, so season 3 with both date hashes 0 gives 3 * 31 * 31 =
        // 2883.
        int startHash = (this.season.seasonId * 31)
                + (this.startDate == null ? 0 : this.startDate.hashCode());
        return ((startHash * 31) + (endDate == null ? 0 : endDate.hashCode()));

    }

    @Override
    public final String toString() {
        return "LorvidorOverview(season=" + this.season + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ")";
    }

}
