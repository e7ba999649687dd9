/*
 * Binds the fragment_account layout. inflate inflates it and adds it to the parent if asked, then
 * the private constructor finds the search, login, manual-code, account and stats views by id. The
 * lookups are unchecked, so a view whose id is absent stays null and fails only when it is used.
 * seasonList and rvSeasons name one RecyclerView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welbelix.standartstats.R;

/**
 * View binding of the layout fragment_account, the account tab. The season list is also read as
 * seasonList.
 */
public final class FragmentAccountBinding {
    public final LinearLayout root;
    public final TextInputLayout tlSearchPlayer;
    public final TextInputEditText etSearchPlayer;
    public final FrameLayout flLogin;
    public final Button btLogin;
    public final TextView tvManualLogin;
    public final LinearLayout llLoginManually;
    public final Button btOpenInBrowser;
    public final TextInputEditText etManualCode;
    public final Button btConnect;
    public final LinearLayout llAccount;
    public final ImageView ivProfile;
    public final TextView tvName;
    public final ImageView ivSync;
    public final ImageView ivLogout;
    public final LinearLayout llFnTrackVip;
    public final LinearLayout llStatsCards;
    public final LinearLayout llRankedRoot;
    public final LinearLayout llStatsRoot;
    public final LinearProgressIndicator progressIndicator;
    /**
     * rvSeasons and seasonList are one object, so a change made through either name shows through
     * the other.
     */
    public final RecyclerView rvSeasons;
    public final RecyclerView seasonList;

    /**
     * Every field is final and is filled only here.
     */
    private FragmentAccountBinding(LinearLayout root) {
        this.root = root;
        this.tlSearchPlayer = root.findViewById(R.id.tl_search_player);
        this.etSearchPlayer = root.findViewById(R.id.et_search_player);
        this.flLogin = root.findViewById(R.id.fl_login);
        this.btLogin = root.findViewById(R.id.bt_login);
        this.tvManualLogin = root.findViewById(R.id.tv_manual_login);
        this.llLoginManually = root.findViewById(R.id.ll_login_manually);
        this.btOpenInBrowser = root.findViewById(R.id.bt_open_in_browser);
        this.etManualCode = root.findViewById(R.id.et_manual_code);
        this.btConnect = root.findViewById(R.id.bt_connect);
        this.llAccount = root.findViewById(R.id.ll_account);
        this.ivProfile = root.findViewById(R.id.iv_profile);
        this.tvName = root.findViewById(R.id.tv_name);
        this.ivSync = root.findViewById(R.id.iv_sync);
        this.ivLogout = root.findViewById(R.id.iv_logout);
        this.llFnTrackVip = root.findViewById(R.id.ll_fn_track_vip);
        this.llStatsCards = root.findViewById(R.id.ll_stats_cards);
        this.llRankedRoot = root.findViewById(R.id.ll_ranked_root);
        this.llStatsRoot = root.findViewById(R.id.ll_stats_root);
        this.progressIndicator = root.findViewById(R.id.progress_indicator);
        this.rvSeasons = root.findViewById(R.id.rv_seasons);
        // seasonList is copied after rvSeasons is set, so it is null exactly when rvSeasons is.
        this.seasonList = this.rvSeasons;
    }

    /**
     * Passing attachToParent true with a null parent throws at addView. A non-null parent still
     * supplies the layout params during inflation even when the view is not attached.
     */
    public static FragmentAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and attached by hand. That keeps view as the layout's
        // own root, as the LinearLayout cast needs; inflating with attach true would return parent
        // instead.
        View view = inflater.inflate(R.layout.fragment_account, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FragmentAccountBinding((LinearLayout) view);
    }
}
