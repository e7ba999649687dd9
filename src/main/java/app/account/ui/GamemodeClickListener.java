/*
 * One click listener class serves several gamemode buttons, and the mode passed at construction
 * picks which gamemode the owning panel binds. Mode 0 is ANY, 1 SOLO, 2 DUO, 3 TRIO, and any other
 * value falls through to SQUAD. Clicks do nothing until the owner's statsByGamemode is set, so
 * buttons pressed before stats load are ignored.
 */
package app.account.ui;

import android.view.View;

import com.welbelix.standartstats.util.dataclasses.PlayerStats;

import kotlin.jvm.internal.Intrinsics;

public final class GamemodeClickListener implements View.OnClickListener {
    public final int mode;
    public final GamemodeStatsPanel owner;

    public GamemodeClickListener(GamemodeStatsPanel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The null check means a click before statsByGamemode is filled has no effect and
                // is not queued.
                if (owner.statsByGamemode != null) {
                    owner.bindGamemode(view, PlayerStats.Gamemode.ANY);
                }
                break;
            case 1:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (owner.statsByGamemode != null) {
                    owner.bindGamemode(view, PlayerStats.Gamemode.SOLO);
                }
                break;
            case 2:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (owner.statsByGamemode != null) {
                    owner.bindGamemode(view, PlayerStats.Gamemode.DUO);
                }
                break;
            case 3:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (owner.statsByGamemode != null) {
                    owner.bindGamemode(view, PlayerStats.Gamemode.TRIO);
                }
                break;
            // Any mode outside 0 to 3, including negatives, selects SQUAD.
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (owner.statsByGamemode != null) {
                    owner.bindGamemode(view, PlayerStats.Gamemode.SQUAD);
                }
                break;
        }
    }
}
