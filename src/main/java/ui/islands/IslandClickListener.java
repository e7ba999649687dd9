/*
 * Handles clicks on the islands screen with one listener class whose action field picks the
 * behaviour. Action 0 checks the code typed into the search field; if it fits, it shows the
 * loading view and starts a network lookup whose outcome goes to two IslandsCallback instances,
 * and if not, it only marks the field with an error. Any other action opens an email composer
 * prefilled for a promotion request.
 */
package ui.islands;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.islands.IslandsFragment;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.regex.Pattern;

import app.misc.NetworkHelper;

import databinding.FragmentIslandsBinding;

public final class IslandClickListener
        implements View.OnClickListener {

    // 0: look up the entered island code, otherwise: send a promotion request by mail
    public final int action;
    public final IslandsFragment fragment;

    public IslandClickListener(IslandsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        IslandsFragment fragment = this.fragment;
        switch (action) {
            case 0: {
                // Throws if the listener was built with a null fragment; each binding read below
                // likewise throws when the fragment's binding has not been set yet.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentIslandsBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // If the field has no text, String.valueOf yields the word null, which then fails
                // the pattern like any other bad input.
                String code = String.valueOf(((TextInputEditText) binding.etSearchIsland).getText());
                Pattern compile = Pattern.compile("\\d{4}-\\d{4}-\\d{4}");
                Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                // matches needs the whole text to fit, so 1234-5678-9012 passes while 123456789012
                // or a code with a trailing space is rejected.
                if (compile.matcher(code).matches()) {
                    FragmentIslandsBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout linearLayout = (LinearLayout) binding2.llLoading;
                    // Shows the loading indicator before the request; the callbacks hide it again
                    // on success and on failure.
                    linearLayout.setVisibility(View.VISIBLE);
                    FragmentIslandsBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String code2 = String.valueOf(((TextInputEditText) binding3.etSearchIsland).getText());
                    Map map = NetworkHelper.defaultHeaders;
                    // The code is appended to the query string unchanged. The callback built with
                    // 1 handles a Throwable by hiding the loading view and flagging the field, and
                    // the one built with 2 shows the returned island.
                    NetworkHelper.request(fragment, "https://fortniteapi.io/v1/creative/island?code=".concat(code2), true, null, new IslandsCallback(fragment, 1), new IslandsCallback(fragment, 2));
                    return;
                }
                FragmentIslandsBinding binding4 = fragment.binding;
                if (binding4 != null) {
                    ((TextInputEditText) binding4.etSearchIsland).setError(fragment.getString(R.string.wrong_island_code));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.requireContext();
                Intent intent = new Intent("android.intent.action.SENDTO");
                // SENDTO with a bare mailto URI limits the chooser to email apps; the recipient,
                // subject and body template travel as extras.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"contact@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", "Promote Island");
                intent.putExtra("android.intent.extra.TEXT", "Island Code: \nWhy do you want to promote it: ");
                try {
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    // Toast duration 1 is the long duration; the catch keeps a device without a
                    // mail app from crashing on the click.
                    Toast.makeText(context, "No Mail App Found", 1).show();
                    return;
                }
            }
        }
    }
}
