package com.welbelix.standartstats.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.welbelix.standartstats.R;

/** View binding of the layout activity_player_stats, a searched player's stats. */
public final class ActivityPlayerStatsBinding {
    public final LinearLayout root;
    public final Toolbar tbStats;
    public final TextView tvName;
    public final LinearLayout llRankedRoot;
    public final LinearLayout llStatsRoot;
    public final RecyclerView rvSeasons;

    private ActivityPlayerStatsBinding(LinearLayout root) {
        this.root = root;
        this.tbStats = root.findViewById(R.id.tb_stats);
        this.tvName = root.findViewById(R.id.tv_name);
        this.llRankedRoot = root.findViewById(R.id.ll_ranked_root);
        this.llStatsRoot = root.findViewById(R.id.ll_stats_root);
        this.rvSeasons = root.findViewById(R.id.rv_seasons);
    }

    public static ActivityPlayerStatsBinding inflate(LayoutInflater inflater) {
        return new ActivityPlayerStatsBinding((LinearLayout) inflater.inflate(R.layout.activity_player_stats, null, false));
    }
}
