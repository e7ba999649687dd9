package text;

import android.text.Editable;
import android.text.TextWatcher;

import com.welbelix.standartstats.ui.account.AccountFragment;

/**
 * Text watcher of a search field, chosen by kind: kind 2 shows the player search's end icon only
 * while the field holds text, so an empty field offers no search.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    public final Object owner;

    public SearchTextWatcher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // owner is cast whatever kind holds, so an owner that is not an AccountFragment throws
        // here.
        AccountFragment fragment = (AccountFragment) owner;
        // Trimmed, so a field holding only spaces counts as empty and hides the icon.
        fragment.binding.tlSearchPlayer.setEndIconVisible(s != null && s.toString().trim().length() > 0);
    }
}
