/*
 * Reacts to the rating bar. Four stars or more opens the app's store listing, trying the market
 * scheme first and a web page second. Anything lower marks the rating prompt as answered in the
 * "rating" preferences and opens a mail composer addressed for feedback, with a toast when no mail
 * app exists.
 */
package app.misc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

import com.welbelix.standartstats.MainActivity;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final Context context;

    public RatingChangeListener(MainActivity mainActivity) {
        this.context = mainActivity;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
        // For example 3.5 takes the feedback path and 4.0 the store path; half-star values below 4
        // count as low.
        if (rating >= 4) {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri, "parse(\"market://details?\u2026=${context.packageName}\")");
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // The store opens as a new document in its own task and stays out of the history.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException notFound) {
                // Used when no app handles the market scheme; an exception from this launch is not
                // caught.
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                return;
            }
        }
        // Only low ratings set this flag; a high rating leaves it unset.
        SharedPreferences.Editor editor = context.getSharedPreferences("rating", Context.MODE_PRIVATE).edit();
        editor.putBoolean("never_ask_again_to_rate", true);
        editor.apply();
        Intent mailIntent = new Intent("android.intent.action.SENDTO");
        // The mailto: data narrows the chooser to apps that handle email.
        mailIntent.setData(Uri.parse("mailto:"));
        mailIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
        mailIntent.putExtra("android.intent.extra.SUBJECT", "Suggestions for improvement");
        mailIntent.putExtra("android.intent.extra.TEXT", "");
        try {
            context.startActivity(mailIntent);
        } catch (ActivityNotFoundException noMailApp) {
            Toast.makeText(context, "No Mail App Found", Toast.LENGTH_LONG).show();
        }
    }
}
