/*
 * Reloads the lorvidor screen when the user picks a different season in a spinner: the selected
 * position indexes seasonIds, and the pair's first value is the season number compared with the
 * season the overview currently shows.
 */
package app.lorvidor.ui;

import android.view.View;
import android.widget.AdapterView;

import com.welbelix.standartstats.ui.lorvidor.LorvidorFragment;

import tuples.KeyValuePair;

import app.cosmetics.Season;

public final class SeasonSelectedListener implements AdapterView.OnItemSelectedListener {
    public final LorvidorOverview overview;
    public final KeyValuePair[] seasonIds;
    public final LorvidorAdapter adapter;


    public SeasonSelectedListener(KeyValuePair[] seasonIds, LorvidorOverview overview, LorvidorAdapter adapter) {
        this.seasonIds = seasonIds;
        this.overview = overview;
        this.adapter = adapter;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        KeyValuePair pair = seasonIds[position];
        int season = ((Number) pair.first).intValue();
        Season shownSeason = overview.season;
        // Picking the season already shown does nothing; otherwise the adapter's owner, when
        // present, is asked to load the picked season.
        if (shownSeason.seasonId != season) {
            LorvidorFragment frag = (LorvidorFragment) adapter.owner;
            if (frag != null) {
                frag.loadSeason(season);
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
