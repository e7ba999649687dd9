package i9;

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

import io.ktor.utils.io.r0_2;

import java.util.Map;
import java.util.regex.Pattern;

import app.misc.NetworkHelper;

import b8.LorvidorBinding;

/**
 * One listener class serves two buttons, chosen by action at construction time.
 */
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
                // Reads the default value only for its class-loading side effect; the local itself
                // is unused.
                int i = IslandsFragment.stable;
                r0_2.h("this$0", fragment);
                // binding is null outside the fragment's view lifetime; a click then fails with
                // the binding error instead of continuing.
                LorvidorBinding binding = fragment.binding;
                if (binding == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                String code = String.valueOf(((TextInputEditText) binding.d).getText());
                // Accepts only three groups of four digits joined by hyphens, with nothing before
                // or after.
                Pattern compile = Pattern.compile("\\d{4}-\\d{4}-\\d{4}");
                r0_2.g("compile(...)", compile);
                if (compile.matcher(code).matches()) {
                    LorvidorBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    LinearLayout linearLayout = (LinearLayout) binding2.f;
                    // Shows the loading indicator before the request; the callbacks hide it again
                    // on success and on failure.
                    linearLayout.setVisibility(0);
                    LorvidorBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    // Re-reads the text field rather than reusing code; both reads happen on the
                    // same click.
                    String code2 = String.valueOf(((TextInputEditText) binding3.d).getText());
                    Map map = NetworkHelper.defaultHeaders;
                    // IslandsCallback action 2 parses a single island on success, action 1 marks
                    // the field as invalid on failure.
                    NetworkHelper.request(fragment, "https://fortniteapi.io/v1/creative/island?code=".concat(code2), true, null, new IslandsCallback(fragment, 1), new IslandsCallback(fragment, 2));
                    return;
                }
                // Reached only when the entered text fails the pattern; no request is sent.
                LorvidorBinding binding4 = fragment.binding;
                if (binding4 != null) {
                    ((TextInputEditText) binding4.d).setError(fragment.n(R.string.wrong_island_code));
                    return;
                }
                r0_2.d0("binding");
                throw null;
            }
            default: {
                int i2 = IslandsFragment.stable;
                r0_2.h("this$0", fragment);
                Context context = fragment.I();
                // SENDTO with a bare mailto URI limits the chooser to mail apps.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"contact@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", "Promote Island");
                intent.putExtra("android.intent.extra.TEXT", "Island Code: \nWhy do you want to promote it: ");
                try {
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(context, "No Mail App Found", 1).show();
                    return;
                }
            }
        }
    }
}
