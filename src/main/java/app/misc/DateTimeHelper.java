/*
 * Formats dates for display and shows a tutorial overlay a single time per key. formatDaysAgo
 * turns a past date into a localized "today" or "N days ago" text. formatCountdown renders the
 * time left until a moment as zero-padded clock fields. showTutorialOnce checks and sets a flag in
 * the "tutorial" preferences before fading an overlay in on top of the activity window. The
 * methods share no state.
 */
package app.misc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.welbelix.standartstats.R;

import convert.SpanConversions;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class DateTimeHelper {
    /**
     * Counts whole calendar days from the date to today's date and converts that count to a time
     * span and back in days; zero chooses the "today" string, any other count fills the days_ago
     * format.
     */
    public static String formatDaysAgo(Context context, LocalDate date) {
        String string;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "date");
        int classInit = span.TimeSpan.CLASS_INIT; // read only for its class initialization
        // A date after today makes this count negative, so only zero is special-cased here.
        long daysBetween = ChronoUnit.DAYS.between(date, LocalDate.now());
        span.SpanUnit unit = span.SpanUnit.DAYS;
        long daysDiff = span.TimeSpan.inWholeUnits(SpanConversions.toTimeSpan(daysBetween, unit), unit);
        if (daysDiff == 0) {
            string = context.getString(R.string.today);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.today)");
        } else {
            string = context.getString(R.string.days_ago, Long.valueOf(daysDiff));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026ays_ago, daysSincePosted)");
        }
        return string;
    }

    /**
     * Returns the time left until the date as "DD:HH:MM:SS" when withDays is set, else as
     * "HH:MM:SS", or null once the date has passed. For example 90,061,000 ms left (1 day, 1 h, 1
     * min, 1 s) gives "01:01:01:01" with days and "25:01:01" without, because the hours then
     * absorb the days.
     */
    public static String formatCountdown(Date date, boolean withDays) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(date, "date");
        // Epoch milliseconds do not depend on the calendar's time zone, so this is plain elapsed
        // time; exactly zero still formats as all zeros.
        long millis = date.getTime() - Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis();
        if (millis < 0) {
            return null;
        }
        long days = 0;
        if (withDays) {
            days = TimeUnit.MILLISECONDS.toDays(millis);
            // Removing the whole days keeps the hour field below 24 in the day format.
            millis -= TimeUnit.DAYS.toMillis(days);
        }
        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        long remainder = millis - java.util.concurrent.TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(remainder);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(remainder - java.util.concurrent.TimeUnit.MINUTES.toMillis(minutes));
        if (withDays) {
            // %02d only sets a minimum width, so 100 days or more simply prints wider.
            String withDaysText = String.format("%02d:%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(days), Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 4));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(withDaysText, "format(...)");
            return withDaysText;
        }
        String text = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}, 3));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "format(...)");
        return text;
    }

    /**
     * Returns true when the overlay was shown, false when the key was already marked and force is
     * false. The action is wrapped into the overlay's dismiss listener. The overlay is attached to
     * the decor view, which requires its context to be an Activity.
     */
    public static boolean showTutorialOnce(String key, String title, String text, View view, boolean force, kotlin.jvm.functions.Function0 action) {
        Context context = view.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("tutorial", Context.MODE_PRIVATE);
        if (force || !sharedPreferences.getBoolean(key, false)) {
            // The flag is written before the overlay is built, so the key counts as shown even if
            // adding the overlay later throws.
            sharedPreferences.edit().putBoolean(key, true).apply();
            listeners.ActionCallback dismissCallback = new listeners.ActionCallback(5, action);
            tutorial.TutorialOverlayView overlay = new tutorial.TutorialOverlayView(context, view);
            overlay.gravityMode = 1;
            overlay.dismissMode = 2;
            overlay.pointerMode = 1;
            overlay.setTitle(title);
            overlay.setContentText(text);
            overlay.dismissListener = dismissCallback;
            overlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            overlay.setClickable(false);
            ((ViewGroup) ((Activity) overlay.getContext()).getWindow().getDecorView()).addView(overlay);
            // Fades the overlay in over 400 ms; fillAfter keeps it fully opaque once the animation
            // ends.
            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(400L);
            alphaAnimation.setFillAfter(true);
            overlay.startAnimation(alphaAnimation);
            return true;
        }
        return false;
    }
}
