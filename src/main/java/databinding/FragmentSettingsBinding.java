/*
 * Binds the fragment_settings layout. inflate passes parent and attachToParent straight to the
 * inflater, and the private constructor then finds each settings control by id once. The lookups
 * are unchecked, so a control missing from the layout stays null. The root is kept as a plain
 * View, so no cast is needed whatever the layout's root type.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.welbelix.standartstats.R;

/** View binding of the layout fragment_settings. */
public final class FragmentSettingsBinding {
    /**
     * root is whatever inflate returned. When the layout was attached to parent, that is parent
     * itself, and every lookup below then searches parent's whole tree.
     */
    public final View root;
    public final MaterialCheckBox cbDiskCache;
    public final Button btClearCache;
    public final Button btManageNotifications;
    public final Button btJoinDiscord;
    public final Button btSendEmail;
    public final Button btShareDebugAccountData;
    public final Button btExportSeasonStats;
    public final Button btImportSeasonStats;
    public final TextInputLayout tlAppLang;
    public final TextInputLayout tlCurrency;
    public final TextInputLayout tlItemBackground;
    public final SwitchMaterial swTranslateGameContent;
    public final SwitchMaterial swItemColumnCount;
    public final SwitchMaterial swMaterialYou;
    public final EditText etRefreshInterval;
    public final TextView userIdText;

    private FragmentSettingsBinding(View root) {
        this.root = root;
        this.cbDiskCache = root.findViewById(R.id.cb_disk_cache);
        this.btClearCache = root.findViewById(R.id.bt_clear_cache);
        this.btManageNotifications = root.findViewById(R.id.bt_manage_notifications);
        this.btJoinDiscord = root.findViewById(R.id.bt_join_discord);
        this.btSendEmail = root.findViewById(R.id.bt_send_email);
        this.btShareDebugAccountData = root.findViewById(R.id.bt_share_debug_account_data);
        this.btExportSeasonStats = root.findViewById(R.id.bt_export_season_stats);
        this.btImportSeasonStats = root.findViewById(R.id.bt_import_season_stats);
        this.tlAppLang = root.findViewById(R.id.tl_app_lang);
        this.tlCurrency = root.findViewById(R.id.tl_currency);
        this.tlItemBackground = root.findViewById(R.id.tl_item_background);
        this.swTranslateGameContent = root.findViewById(R.id.sw_translate_game_content);
        this.swItemColumnCount = root.findViewById(R.id.sw_item_column_count);
        this.swMaterialYou = root.findViewById(R.id.sw_material_you);
        this.etRefreshInterval = root.findViewById(R.id.et_refresh_interval);
        // This is the only field whose name differs from its id, tv_user_id.
        this.userIdText = root.findViewById(R.id.tv_user_id);
    }

    /**
     * With a null parent the inflater ignores attachToParent and returns the layout's own root,
     * unattached and without layout params from a parent.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentSettingsBinding(inflater.inflate(R.layout.fragment_settings, parent, attachToParent));
    }
}
