/*
 * Builds two ranked-stat cards, one for Battle Royale and one for Zero Build, inside the given
 * container and starts the network request that fills them. Both cards are inflated, added to the
 * container with equal weight, titled and put in a loading state before the request is sent. The
 * panel holds the two bindings so the request's callbacks, which receive this object, can reach
 * both cards.
 */
package app.account.ui;

import android.content.Context;
import kotlin.jvm.functions.Function1;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.welbelix.standartstats.R;

import kotlin.jvm.internal.Intrinsics;

import databinding.ViewRankedCardBinding;

import app.dispatch.SwitchLambda;

import app.misc.NetworkHelper;

import app.response.ResponseHandler;

public final class RankedStatsPanel {
    public final ViewRankedCardBinding battleRoyaleView;
    public final ViewRankedCardBinding zeroBuildView;

    /**
     * The container is not null-checked here, though it is used right away to inflate and add the
     * cards.
     */
    public RankedStatsPanel(Context context, LayoutInflater inflater, LinearLayout container, String username) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(username, "username");
        this.battleRoyaleView = ViewRankedCardBinding.inflate(inflater, container);
        this.zeroBuildView = ViewRankedCardBinding.inflate(inflater, container);
        // The cards are added in this order, so Battle Royale comes before Zero Build in the
        // container.
        container.addView(this.battleRoyaleView.getRoot());
        container.addView(this.zeroBuildView.getRoot());
        // With weight 1 on each, the two cards share the container's space evenly along its
        // orientation.
        this.battleRoyaleView.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        this.zeroBuildView.getRoot().setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
        this.battleRoyaleView.title.setText(context.getString(R.string.battle_royale));
        // Each card starts in a loading state, stats hidden and spinner shown; nothing in this
        // constructor switches them back.
        this.battleRoyaleView.statsLayout.setVisibility(View.GONE);
        this.battleRoyaleView.progressIndicator.setVisibility(View.VISIBLE);
        this.zeroBuildView.title.setText(context.getString(R.string.zero_build));
        this.zeroBuildView.statsLayout.setVisibility(View.GONE);
        this.zeroBuildView.progressIndicator.setVisibility(View.VISIBLE);
        // The username is appended to the query encoded, and results arrive only through the two
        // callbacks.
        NetworkHelper.request(context, "https://fortniteapi.io/v2/ranked/user?username=".concat(android.net.Uri.encode(username)), false, null, (Function1) new SwitchLambda(5, this), new ResponseHandler(1, this));
    }
}
