/*
 * Runs a submitted task on the next frame draw of the host window, then detaches itself from draw
 * callbacks. execute records the task and either forces a redraw or posts a helper onto the
 * animation queue. onDraw runs the recorded task once; when the host's resume gate is open, or the
 * deadline passes with no task, it posts itself so run unregisters the draw listener.
 */
package app.tasks;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class FullyDrawnExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable {

    public final FragmentHost activity;
    public boolean drawPending;
    /**
     * Uptime ten seconds after construction; after it, a draw with no task pending detaches the
     * listener.
     */
    public final long deadline;
    public Runnable pendingTask;

    public FullyDrawnExecutor(h1.HostActivity hostActivity) {
        this.activity = hostActivity;
        this.deadline = SystemClock.uptimeMillis() + 10000L;
        this.drawPending = false;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.pendingTask = runnable;
        View viewDecorView = this.activity.getWindow().getDecorView();
        if (this.drawPending) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                viewDecorView.invalidate();
                return;
            } else {
                viewDecorView.postInvalidate();
                return;
            }
        }
        viewDecorView.postOnAnimation(new LoadTask(1, this));
    }

    @Override
    public final void onDraw() {
        Runnable runnable = this.pendingTask;
        if (runnable != null) {
            runnable.run();
            this.pendingTask = null;
            ResumeGate resumeGate = this.activity.resumeGate;
            boolean open;
            synchronized (resumeGate.lock) {
                open = resumeGate.open;
            }
            if (open) {
                this.drawPending = false;
                // Posted rather than called here, since ViewTreeObserver does not allow removing a
                // draw listener while onDraw is being dispatched.
                this.activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        if (SystemClock.uptimeMillis() > this.deadline) {
            this.drawPending = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        this.activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
