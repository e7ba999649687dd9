package app.uitasks;

import android.view.View;

import app.screens.ScreenBinding;

import com.welbelix.standartstats.ui.locker.LockerFragment;
import com.welbelix.standartstats.ui.tournaments.TournamentsFragment;

import java.util.List;
import java.util.Map;

import ui.locker.PresetTournamentAdapter;
import ui.locker.PresetTypeAdapter;

/**
 * Work posted to the UI thread, kind picking what is done with target and extra: 2 shows the
 * presets by type (extra) in the locker screen (target), 4 shows the tournaments of the selected
 * region (extra) in the tournaments screen (target).
 */
public final class PostedTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object extra;

    /**
     * The fields are final, so what run does is fixed when the task is built.
     */
    public PostedTask(Object target, int kind, Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds other than 2 and 4 do nothing. target and extra are cast unchecked, and a mismatch
        // throws ClassCastException on the UI thread.
        switch (this.kind) {
            case 2: {
                LockerFragment fragment = (LockerFragment) this.target;
                fragment.binding.rvPresets.setAdapter(new PresetTypeAdapter((Map) this.extra));
                // The loading view is hidden only after the adapter is in place.
                fragment.binding.llLoading.setVisibility(View.GONE);
                return;
            }
            case 4: {
                ScreenBinding binding = ((TournamentsFragment) this.target).binding;
                binding.rvTournamentsList.setAdapter(new PresetTournamentAdapter((List) this.extra));
                binding.llLoading.setVisibility(View.GONE);
                return;
            }
            default:
                return;
        }
    }
}
