package regions;

import android.widget.CompoundButton;

import app.tournaments.Region;

import com.welbelix.standartstats.ui.tournaments.TournamentsFragment;

/**
 * The listener of one region chip: checking it makes its region the selected one and reloads the
 * tournament list; unchecking does nothing.
 */
public final class RegionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TournamentsFragment fragment;
    public final Region region;

    public RegionCheckListener(TournamentsFragment fragment, Region region) {
        this.fragment = fragment;
        this.region = region;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // An uncheck leaves selectedRegion and the shown list as they were; only a check changes
        // the region and reloads.
        if (isChecked) {
            // Set before loadTournaments runs, so the reload sees the new region.
            this.fragment.selectedRegion = this.region;
            this.fragment.loadTournaments();
        }
    }
}
