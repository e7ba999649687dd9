package ui.locker;

import android.os.CountDownTimer;

import com.welbelix.standartstats.R;

import databinding.ViewTournamentBinding;

import java.util.Date;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Holds one tournament card; startCountdown shows the time left until beginsAt in tv_begins_in,
 * refreshed every second, and says the tournament is live once it has begun.
 */
public final class TournamentViewHolder extends ViewHolder {
    public final ViewTournamentBinding binding;
    public Date beginsAt;
    private CountDownTimer countdown;

    public TournamentViewHolder(ViewTournamentBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void startCountdown() {
        // A recycled card still runs the countdown of the tournament it showed before.
        if (this.countdown != null) {
            this.countdown.cancel();
            this.countdown = null;
        }
        // beginsAt must be set before this is called.
        long left = this.beginsAt.getTime() - System.currentTimeMillis();
        // A start time that is now or already past shows live at once and starts no timer.
        if (left <= 0) {
            this.binding.tvBeginsIn.setText(R.string.tournament_live);
            return;
        }
        // Fills the text immediately instead of leaving the old card's text until the first tick.
        showTimeLeft(left);
        // The timer is kept in countdown so the next call can cancel it; it ticks every 1000 ms.
        this.countdown = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTimeLeft(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                binding.tvBeginsIn.setText(R.string.tournament_live);
            }
        }.start();
    }

    // e.g. 93784000 ms reads "Begins in 1d 02:03:04"
    private void showTimeLeft(long millis) {
        // Integer division drops the partial second, so 1999 ms shows as 1 second.
        long seconds = millis / 1000;
        long days = seconds / 86400;
        // Hours wrap at 24 because whole days are shown separately; Locale.ROOT keeps the digits
        // ASCII. For example, 3723 s gives "01:02:03".
        String time = String.format(Locale.ROOT, "%02d:%02d:%02d", (seconds / 3600) % 24, (seconds / 60) % 60, seconds % 60);
        // The day prefix appears only from one full day (86400 s) upward.
        String text = days > 0 ? days + "d " + time : time;
        this.binding.tvBeginsIn.setText(this.binding.getRoot().getContext().getString(R.string.tournament_begins_in, text));
    }
}
