package app.tournaments;

import java.util.Date;

/**
 * One window of a tournament event: its region, the two lines of its name, its poster, its
 * description, when the window begins and whether only PlayStation players take part.
 */
public final class Tournament {
    public final Region region;
    public final String primaryName;
    public final String secondaryName;
    public final String posterUrl;
    public final String description;
    /**
     * The Date is stored as passed, not copied, so a caller that later changes it also changes
     * this window's start.
     */
    public final Date beginsAt;
    public final boolean playStationOnly;

    /**
     * No argument is checked here; null names, poster, description or date are stored as given.
     */
    public Tournament(Region region, String primaryName, String secondaryName, String posterUrl, String description, Date beginsAt, boolean playStationOnly) {
        this.region = region;
        this.primaryName = primaryName;
        this.secondaryName = secondaryName;
        this.posterUrl = posterUrl;
        this.description = description;
        this.beginsAt = beginsAt;
        this.playStationOnly = playStationOnly;
    }
}
