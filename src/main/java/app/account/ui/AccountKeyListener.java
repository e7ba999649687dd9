/*
 * Key listener shared by two screens and picked by type. Type 0 runs the account player search on
 * Enter. Any other type saves the settings screen's refresh-interval field as an int preference in
 * the "settings" file and copies it into CurrencyConstants.settingsCache. The stored fragment is
 * cast to AccountFragment or SettingsFragment to match type, so a mismatched pair throws
 * ClassCastException.
 */
package app.account.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import com.welbelix.standartstats.ui.account.AccountFragment;
import com.welbelix.standartstats.ui.settings.SettingsFragment;

import databinding.FragmentSettingsBinding;

import base.FragmentBase;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

import kotlin.jvm.internal.Reflection;

import app.misc.CurrencyConstants;
import app.misc.SettingKey;

import kotlin.reflect.KClass;

public final class AccountKeyListener implements View.OnKeyListener {

    public final FragmentBase fragment;
    public final int type;

    public AccountKeyListener(int type,FragmentBase fragment) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (type)
        {
            case 0:
                AccountFragment accountFragment = (AccountFragment) this.fragment;
                // Only the ACTION_DOWN Enter event starts the search, so one press runs it once
                // and not again on ACTION_UP.
                if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    accountFragment.searchPlayer();
                }
                // Returning true marks every key event as consumed, Enter or not, so the view does
                // not also handle it.
                return true;
            default:

                SettingsFragment fragment = (SettingsFragment) this.fragment;
                FragmentSettingsBinding binding = fragment.binding;

                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Runs for every key event, down and up alike, so one key press can save the value
                // more than once.
                String text = String.valueOf(binding.etRefreshInterval.getText());

                // Empty text saves nothing and keeps the previous setting.
                if (!(text.length() == 0)) {
                    try {
                        Context context = fragment.requireContext();
                        SettingKey key = SettingKey.DATA_REFRESH_INTERVAL;
                        // Text that is not digits, or a number beyond the int range such as
                        // 3000000000, throws NumberFormatException; it is caught below and nothing
                        // is saved.
                        Integer value = Integer.parseInt(text);
                        SharedPreferences.Editor editor = context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit();
                        // valueType is always Integer's class. Kotlin class references for Integer
                        // and int compare equal, so the chain reaches the int branch and putInt
                        // stores the value.
                        KClass valueType = Reflection.getOrCreateKotlinClass(Integer.class);
                        // Pick the preference setter that matches the value's type
                        if (Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(String.class))) {
                            editor.putString(key.getKey(), (String) (Object) value);
                        } else if (Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(boolean.class))) {
                            editor.putBoolean(key.getKey(), (Boolean) (Object) value);
                        } else if (Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(int.class))) {
                            editor.putInt(key.getKey(), value);
                        } else if (Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(long.class))) {
                            editor.putLong(key.getKey(), (Long) (Object) value);
                        } else if (Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(float.class))) {
                            editor.putFloat(key.getKey(), (Float) (Object) value);
                        } else if (Intrinsics.areEqual(valueType, Reflection.getOrCreateKotlinClass(Set.class))) {
                            editor.putStringSet(key.getKey(), (Set) (Object) value);
                        }
                        editor.apply();
                        CurrencyConstants.settingsCache.put(key.getKey(), value);
                    } catch (NumberFormatException ignored) {
                        // Ignore invalid number formats
                    }
                }
                // Returning false lets the key event go on to the field itself.
                return false;
        }

    }
}
