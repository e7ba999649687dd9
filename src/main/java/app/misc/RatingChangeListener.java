package app.misc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

import com.welbelix.standartstats.MainActivity;

/**
 * Four stars or more send the user to the store listing; lower ratings silence the prompt and open
 * an email draft.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Context context;

    public RatingChangeListener(MainActivity mainActivity) {
        this.context = mainActivity;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

        Context context = this.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
        if (rating >= 4) {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "parse(\"market://details?\u2026=${context.packageName}\")");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Combined intent flags given as a single constant for the store launch.
            intent.addFlags(1208483840);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException notFound) {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                return;
            }
        }
        // Any low rating sets the same opt-out flag, so the prompt stops after this answer.
        SharedPreferences.Editor editor = context.getSharedPreferences("rating", 0).edit();
        editor.putBoolean("never_ask_again_to_rate", true);
        editor.apply();
        Intent intent2 = new Intent("android.intent.action.SENDTO");
        intent2.setData(Uri.parse("mailto:"));
        intent2.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
        intent2.putExtra("android.intent.extra.SUBJECT", "Suggestions for improvement");
        intent2.putExtra("android.intent.extra.TEXT", "");
        try {
            context.startActivity(intent2);
        } catch (ActivityNotFoundException noMailApp) {
            Toast.makeText(context, "No Mail App Found", 1).show();
        }
    }
}
