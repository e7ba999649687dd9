/*
 * Routes each click on the account screen to one action picked by switchingField. The actions are:
 * show the manual-login layout, or open a login page in a browser, copying the link to the
 * clipboard if no app opens it. Other actions take an authorization code from pasted text and pass
 * it to BrowserLoginActivity, or set a force_refresh flag and reload. The rest show the logout
 * confirmation dialog or run the player search. Every branch works through the fragment's binding,
 * context or epicManager.
 */
package app.account.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.account.AccountFragment;
import com.welbelix.standartstats.ui.account.BrowserLoginActivity;

import connection.ConnectionErrorHelper;

import kotlin.text.StringsKt;

import java.util.List;

import org.json.JSONObject;

public final class AccountClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 5 each have their own case, and any other value runs
     * fragment.searchPlayer().
     */
    public final int switchingField;
    public final AccountFragment fragment;

    public AccountClickListener(AccountFragment fragment,int switchingField) {
        this.fragment = fragment;
        this.switchingField = switchingField;
    }

    @Override
    public final void onClick(View v) {
        switch (switchingField) {
            case 0:
                fragment.binding.llLoginManually.setVisibility(View.VISIBLE);

                break;
            case 1:
                // When isFortniteInstalled() returns true, this case acts like case 0 and only
                // shows the manual-login layout; otherwise it opens the login page.
                if(!fragment.isFortniteInstalled())
                {
                    Context context = fragment.getContext();
                    // getContext() returns null when the fragment is not attached, and the click
                    // is then dropped with no feedback.
                    if (context != null) {
                        String url = "https://www.epicgames.com/id/login?client_id=YOUR_CLIENT_ID&response_type=code&display=popup&prompt=login";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        try {
                            // ActivityNotFoundException is thrown when no installed app handles
                            // ACTION_VIEW for this URL, which sends control to the clipboard
                            // fallback.
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            ClipData clip = ClipData.newPlainText("URL", url);

                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (clipboard != null) {

                                clipboard.setPrimaryClip(clip);

                            }

                            Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else
                {
                    fragment.binding.llLoginManually.setVisibility(View.VISIBLE);
                }


                break;
            case 2:


                Context context = fragment.getContext();
                if (context != null) {
                    // Unlike case 1, this case opens the browser without checking
                    // isFortniteInstalled(), and it uses a login URL that carries a redirect
                    // parameter.
                    String url = "https://www.epicgames.com/id/login?redirectUrl=https%3A%2F%2Fwww.epicgames.com%2Fid%2Fapi%2Fredirect%3FclientId%3DYOUR_CLIENT_ID%26responseType%3Dcode";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    // Try opening in browser or fallback
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // No browser: copy the link and show a toast
                        ClipData clip = ClipData.newPlainText("URL", url);

                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                        }

                        Toast.makeText(context, "Copied to clipboard", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            case 3:
                // String.valueOf turns a null text into the string "null", which fails both parse
                // attempts and leaves code null.
                String input = String.valueOf(fragment.binding.etManualCode.getText());
                String code = null;

                try {
                    // First attempt reads the whole input as a JSON object, so
                    // {"authorizationCode":"abc"} gives abc; any other shape or a missing field
                    // throws and falls through.
                    JSONObject jsonObject = new JSONObject(input);
                    code = jsonObject.getString("authorizationCode");
                } catch (Exception e) {
                    try {
                        // Fallback for text that contains the JSON among other text. It splits on
                        // the exact marker with no spaces, takes the second piece and cuts it at
                        // the next quote, so x{"authorizationCode":"abc","y":1} gives abc. Without
                        // the marker, parts has one element, get(1) throws and code stays null.
                        List parts = StringsKt.split(input, new String[]{"\"authorizationCode\":\""}, false, 0);
                        code = (String) StringsKt.split((CharSequence) parts.get(1), new String[]{"\""}, false, 0).get(0);
                    } catch (Exception ignored) {

                    }
                }
                // With no code found, the click does nothing and shows no message.
                if (code != null) {
                    Intent browserSignInIntent = new Intent(fragment.requireContext(), BrowserLoginActivity.class);
                    browserSignInIntent.setAction(Intent.ACTION_VIEW);
                    browserSignInIntent.setData(Uri.parse("fnauth/?code=" + code));
                    fragment.startActivity(browserSignInIntent);
                }

                break;
            case 4:
                // apply() updates the in-memory preferences at once, so a read of force_refresh
                // from the same preferences during the reload already sees true.
                fragment.epicManager.preferences.edit().putBoolean("force_refresh", true).apply();
                ConnectionErrorHelper.reload(fragment.requireContext());


                break;
            case 5:
                Context context2 =  fragment.requireContext();

                Dialog logoutDialog = null;
                try {
                    Dialog dialog = new Dialog(context2);
                    dialog.setContentView(R.layout.dialog_confirm_logout);

                    if (dialog.getWindow() != null) {
                        // A transparent ColorDrawable replaces the window background, so only the
                        // layout's own drawing shows.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    }

                    // The dialog is shown only for an Activity context that is not finishing, but
                    // it is still kept and wired below when this check fails.
                    if (context2 instanceof Activity && !((Activity) context2).isFinishing()) {
                        dialog.show();
                    }
                    logoutDialog = dialog;
                } catch (Throwable ignored) {

                }

                if (logoutDialog != null) {
                    TextView btnCancel = logoutDialog.findViewById(R.id.bt_cancel);
                    btnCancel.setOnClickListener(new DismissDialogListener(logoutDialog, 0));

                    TextView btnLogout = logoutDialog.findViewById(R.id.bt_logout);
                    // Cancel only dismisses, through DismissDialogListener type 0; the logout
                    // button gets the fragment and the dialog through ActionClickListener type 0.
                    btnLogout.setOnClickListener(new ActionClickListener(fragment, 0, logoutDialog));
                }

                break;
            default:
                fragment.searchPlayer();
                break;
        }
    }
}
