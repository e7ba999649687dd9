/*
 * Bundles many small deferred jobs into one Runnable: the int type chosen at construction selects
 * the branch of run that executes, and target is cast to whatever that branch expects. The
 * branches cover fragment flushing, panel menu rebuilding, drawable and scroll animation ticks,
 * LiveData posting, table invalidation checks, worker execution, app backgrounding and cache
 * refresh. readInvalidatedTables is called only from branch 12, inside that branch's transaction.
 * A type paired with a target of the wrong class fails with ClassCastException at the first cast.
 * The scroll branch and the default branch re-post this same instance, so one object drives
 * repeated ticks.
 */
package app.tasks;

import a2.EventSender;
import a2.TabContainer;
import a2.TrackItem;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.work.Worker;

import com.google.android.gms.internal.measurement.k3_2;
import com.google.android.gms.internal.measurement.m9_2;
import com.google.android.gms.internal.measurement.n9_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.welbelix.standartstats.util.views.AnimatedImageView;

import g.WindowHost;

import g4.ConnectionErrorHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.locks.Lock;

import k.MenuBuilder;

import l.StateDrawable;

import o0.ViewPostSupport;
import o0.ViewSupport;

import u5.AppContext;
import u5.AppMeasurementImpl;
import u5.EventLogger;
import u5.FeatureFlags;
import u5.Logger;
import u5.SessionStopper;
import u5.Settings;

public final class TaskRunnable implements Runnable {

    /**
     * Selects the branch of run; values 0 to 20 have dedicated cases, and any other value falls to
     * the animated image frame branch.
     */
    public final int type;
    /**
     * Object the selected branch acts on; its runtime class must match the cast in that branch.
     */
    public final Object target;

    public TaskRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    /**
     * Collects the first column of every modification-log row with invalidated = 1 into a set, so
     * duplicates collapse. If any were found, it then runs the tracker's cleanup statement,
     * throwing IllegalStateException when that statement is null. An empty result leaves the
     * database untouched.
     */
    public final dc.SetBuilder readInvalidatedTables() {
        t3.ChangeTracker tracker = (t3.ChangeTracker) this.target;
        dc.SetBuilder tables = new dc.SetBuilder();
        Cursor cursorQuery = tracker.database.query(new wf.SqlQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null);
        try {
            while (cursorQuery.moveToNext()) {
                tables.add(Integer.valueOf(cursorQuery.getInt(0)));
            }
        } catch (Throwable th) {
            // Rethrows the original failure while closeFinally closes the cursor, attaching any
            // close error to it as suppressed.
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(cursorQuery, th);
            }
        }
        // On the success path the cursor is closed with no pending cause.
        CloseableKt.closeFinally(cursorQuery, null);
        dc.SetBuilder built = a7.SetsHelper.build(tables);
        if (!built.backing.isEmpty()) {
            if (((t3.ChangeTracker) this.target).cleanupStatement == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            x3.Statement statement = ((t3.ChangeTracker) this.target).cleanupStatement;
            if (statement == null) {
                throw new IllegalArgumentException("Required value was null.".toString());
            }
            statement.execute();
        }
        return built;
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.type) {
            // Flushes pending fragment work. Only an IllegalStateException or NullPointerException
            // whose message equals the given text exactly is swallowed; any other message,
            // including null, is rethrown.
            case 0:
                try {
                    FragmentHost.execPending((FragmentHost) this.target);
                    return;
                } catch (IllegalStateException e2) {
                    if (TextUtils.equals(e2.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e2;
                } catch (NullPointerException e4) {
                    if (TextUtils.equals(e4.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e4;
                }
            // Rebuilds the window's panel menu. Item-change dispatch is paused so the clear and
            // repopulate send no intermediate notifications, and the finally block resumes it even
            // if a callback throws.
            case 1:
                WindowHost windowHost = (WindowHost) this.target;
                Window.Callback callback = windowHost.callback;
                Menu menu = windowHost.getMenu();
                MenuBuilder menuBuilder = menu instanceof MenuBuilder ? (MenuBuilder) menu : null;
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // If creation is declined, preparation is never called, because of the
                    // short-circuit. In either declined case the menu is emptied again, so no
                    // partly built items remain.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
            case 2:
                h.AnimatedDrawable drawable = (h.AnimatedDrawable) this.target;
                drawable.setAnimating(true);
                drawable.invalidateSelf();
                return;
            // Drops the stored pending state first, so the state refresh that follows works from
            // the drawable's current state only.
            case 3:
                StateDrawable stateDrawable = (StateDrawable) this.target;
                stateDrawable.pendingState = null;
                stateDrawable.drawableStateChanged();
                return;
            case 4:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            // One tick of an auto-scroll loop. While animating, it scrolls the list by a
            // velocity-weighted amount and re-posts itself. It stops when the ramp-down period
            // after stopTime has elapsed or shouldAnimate returns false.
            case 5:
                s0.ScrollHelper helper = (s0.ScrollHelper) this.target;
                if (helper.animating) {
                    // A pending reset restarts the ramp at the current animation time. With
                    // stopTime at -1, the stopTime > 0 check below cannot end the loop until a
                    // real stop time is set.
                    if (helper.needsReset) {
                        helper.needsReset = false;
                        s0.ScrollRamp ramp = helper.scroller;
                        ramp.getClass();
                        long startTime = ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        ramp.stopTime = -1L;
                        ramp.lastDeltaTime = startTime;
                        ramp.stopValue = 0.5f;
                    }
                    s0.ScrollRamp scroller = helper.scroller;
                    if ((scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration) || !helper.shouldAnimate()) {
                        helper.animating = false;
                    } else {
                        // Sends one synthetic ACTION_CANCEL (action 3) to the target view, so a
                        // touch gesture in progress there ends before scrolling takes over.
                        if (helper.needsCancel) {
                            helper.needsCancel = false;
                            long jUptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent motionEventObtain = MotionEvent.obtain(jUptimeMillis, jUptimeMillis, 3, 0.0f, 0.0f, 0);
                            helper.target.onTouchEvent(motionEventObtain);
                            motionEventObtain.recycle();
                        }
                        // lastDeltaTime of zero means the ramp was never started; a delta measured
                        // from zero would span the whole uptime.
                        if (scroller.lastDeltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long jCurrentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float fA = scroller.getValueAt(jCurrentAnimationTimeMillis);
                        long j11 = jCurrentAnimationTimeMillis - scroller.lastDeltaTime;
                        scroller.lastDeltaTime = jCurrentAnimationTimeMillis;
                        // The delta is elapsed ms times 4f(1-f) times targetVelocity, where f is
                        // the ramp value; the factor peaks at 1 when f is 0.5 and is 0 at f 0 or
                        // 1. Example: 16 ms, f 0.5 and velocity 2 give 16*1*2 = 32, and the int
                        // cast truncates toward zero.
                        int i7 = (int) (j11 * ((fA * 4.0f) + ((-4.0f) * fA * fA)) * scroller.targetVelocity);
                        s0.ListScroll.scrollListBy(helper.listTarget, i7);
                        View view = helper.target;
                        WeakHashMap animators = ViewSupport.animatorMap;
                        // Re-posting this same instance keeps the loop alive until the stop
                        // condition above clears animating.
                        ViewPostSupport.postOnAnimation(view, this);
                    }
                }
                return;
            case 6:
                ((w0.DragHelper) this.target).setDragState(0);
                return;
            case 7:
                android.support.v4.media.b_2.t(this.target);
                SystemClock.uptimeMillis();
                throw null;
            case 8:
                h1.DismissibleDialog dismissibleDialog = (h1.DismissibleDialog) this.target;
                dismissibleDialog.mOnDismissListener.onDismiss(dismissibleDialog.mDialog);
                return;
            case 9:
                ((h1.FragmentOps) this.target).executePending(true);
                return;
            // Takes the posted value and resets the slot to NOT_SET under the data lock, then
            // calls setValue outside the lock. A post arriving meanwhile stores a fresh pending
            // value instead of being lost, and observers do not run while the lock is held.
            case 10:
                Object pending;
                synchronized (((LiveData) this.target).mDataLock) {
                    pending = ((LiveData) this.target).mPendingData;
                    ((LiveData) this.target).mPendingData = LiveData.NOT_SET;
                }
                ((LiveData) this.target).setValue(pending);
                return;
            // Resets every track item and releases any session it holds, clearing session and
            // format. It then releases the current loader and drops the loader callback; an empty
            // track array goes straight to the loader.
            case 11:
                TabContainer tabContainer = (TabContainer) this.target;
                TrackItem[] trackItemArr = tabContainer.trackItems;
                int length = trackItemArr.length;
                while (i < length) {
                    TrackItem trackItem = trackItemArr[i];
                    trackItem.reset(true);
                    x1.SessionHandle session = trackItem.session;
                    // The session is nulled after release, so a second pass over the same item
                    // skips it.
                    if (session != null) {
                        session.release(trackItem.eventDispatcher);
                        trackItem.session = null;
                        trackItem.format = null;
                    }
                    i++;
                }
                g.LoaderHolder loaderHolder = tabContainer.loaderHolder;
                g2.Releasable loader = (g2.Releasable) loaderHolder.current;
                if (loader != null) {
                    loader.release();
                    loaderHolder.current = null;
                }
                loaderHolder.callback = null;
                return;
            // Invalidation check under the database read lock. It proceeds only if the tracker is
            // initialized, a refresh request is pending and no transaction is already open on the
            // writable database. Otherwise the finally block unlocks and the method returns
            // without notifying anyone.
            case 12:
                Lock readLock = ((t3.ChangeTracker) this.target).database.rwLock.readLock();
                Intrinsics.checkNotNullExpressionValue(readLock, "readWriteLock.readLock()");
                readLock.lock();
                Set changedTables;
                // Collects the invalidated tables; returns early when there is nothing to check.
                collect: {
                    try {
                        // compareAndSet(true, false) lets only one run consume a given refresh
                        // request. Because of short-circuiting, it is not evaluated when
                        // initialization fails, so the request stays pending.
                        if (((t3.ChangeTracker) this.target).ensureInitialized() && ((t3.ChangeTracker) this.target).pendingRefresh.compareAndSet(true, false)
                                && !((t3.ChangeTracker) this.target).database.getOpenHelper().getWritableDatabase().inTransaction()) {
                            x3.WritableDatabase writableDatabase = ((t3.ChangeTracker) this.target).database.getOpenHelper().getWritableDatabase();
                            // Reading and cleanup share one transaction. If readInvalidatedTables
                            // throws, endTransaction runs without setTransactionSuccessful, so the
                            // cleanup is rolled back.
                            writableDatabase.beginTransaction();
                            try {
                                changedTables = readInvalidatedTables();
                                writableDatabase.setTransactionSuccessful();
                            } finally {
                                writableDatabase.endTransaction();
                            }
                            break collect;
                        }
                    } catch (IllegalStateException e7) {
                        Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e7);
                        changedTables = cc.EmptySet.INSTANCE;
                        break collect;
                    } catch (SQLiteException e10) {
                        Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e10);
                        changedTables = cc.EmptySet.INSTANCE;
                        break collect;
                    } finally {
                        // Runs on every exit, including the labeled breaks, so the read lock is
                        // released before observers are notified.
                        readLock.unlock();
                        ((t3.ChangeTracker) this.target).getClass();
                    }
                    return;
                }
                // Observers are notified only for a non-empty set, each receiving the same set,
                // while the observers map's monitor is held during iteration.
                if (!changedTables.isEmpty()) {
                    t3.ChangeTracker tracker = (t3.ChangeTracker) this.target;
                    synchronized (tracker.observers) {
                        Iterator iterator = tracker.observers.iterator();
                        while (iterator.hasNext()) {
                            ((t3.ObserverEntry) ((Map.Entry) iterator.next()).getValue()).notifyTables(changedTables);
                        }
                    }
                }
                return;
            // Completes the worker's future with doWork's result, or with whatever it throws, so
            // failures reach the future and do not propagate on the executing thread.
            case 13:
                try {
                    f4.WorkResult result = ((Worker) this.target).doWork();
                    ((Worker) this.target).mFuture.set(result);
                    return;
                } catch (Throwable th3) {
                    ((Worker) this.target).mFuture.setException(th3);
                    return;
                }
            // Only Exception is caught and logged, so Errors thrown by the wrapped runnable still
            // propagate to the executor thread.
            case 14:
                try {
                    ((Runnable) this.target).run();
                    return;
                } catch (Exception e11) {
                    f4.Logs.error("Executor", "Background execution failure.", e11);
                    return;
                }
            // Handles the app moving to the background. It logs the move, sets the stored
            // foreground setting, and marks measurement as backgrounded. Unless config.isUnset(),
            // it also cancels the scheduled send and sends a stop at stopTime. Finally it records
            // backgroundedAt in one of two ways chosen by a feature flag.
            case 15:
                SessionStopper sessionStopper = (SessionStopper) this.target;
                k3_2 owner = sessionStopper.owner;
                long backgroundedAt = sessionStopper.backgroundedAt;
                ((AppMeasurementImpl) owner.z).checkThread();
                Logger logger = ((AppContext) ((AppMeasurementImpl) owner.z).app).logger;
                AppContext.checkLogger(logger);
                logger.info.log("Application going to the background");
                Settings settings = ((AppContext) ((AppMeasurementImpl) owner.z).app).settings;
                AppContext.checkSettings(settings);
                settings.foreground.set(true);
                AppMeasurementImpl measurement = (AppMeasurementImpl) owner.z;
                measurement.checkThread();
                measurement.backgrounded = true;
                if (!((AppContext) ((AppMeasurementImpl) owner.z).app).config.isUnset()) {
                    EventSender eventSender = ((AppMeasurementImpl) owner.z).eventSender;
                    long stopTime = sessionStopper.stopTime;
                    ((u5.DelayedTask) eventSender.scheduledTask).cancel();
                    ((AppMeasurementImpl) owner.z).eventSender.sendStop(stopTime, false, false);
                }
                ((n9_2) m9_2.z.y.a()).getClass();
                // With BACKGROUND_EVENT enabled, the timestamp goes only into the events log
                // entry. Otherwise an _ab event with an empty bundle is logged at backgroundedAt
                // with origin auto.
                if (((AppContext) ((AppMeasurementImpl) owner.z).app).config.isEnabled(null, FeatureFlags.BACKGROUND_EVENT)) {
                    Logger logger2 = ((AppContext) ((AppMeasurementImpl) owner.z).app).logger;
                    AppContext.checkLogger(logger2);
                    logger2.events.set("Application backgrounded at: timestamp_millis", Long.valueOf(backgroundedAt));
                    return;
                } else {
                    EventLogger eventLogger = ((AppContext) ((AppMeasurementImpl) owner.z).app).eventLogger;
                    AppContext.checkEventLogger(eventLogger);
                    eventLogger.logEvent(backgroundedAt, new Bundle(), "auto", "_ab");
                    return;
                }
            // Reads and invokes the cancel listener while holding the holder's lock, so it cannot
            // be replaced mid-call; a null listener is skipped.
            case 16:
                synchronized (((v5.Holder) this.target).lock) {
                    Object obj2 = ((v5.Holder) this.target).value;
                    if (((v5.CancelListener) obj2) != null) {
                        ((v5.CancelListener) obj2).onCanceled();
                    }
                }
                return;
            // One settle step of the bottom sheet. pending is cleared first so another step can be
            // scheduled. While the drag helper is still settling, settle is called again. Once it
            // is absent or finished, the state becomes targetState only if the current state is 2.
            case 17:
                k5.SettleTask settleTask = (k5.SettleTask) this.target;
                settleTask.pending = false;
                w0.DragHelper dragHelper = ((BottomSheetBehavior) settleTask.behavior).viewDragHelper;
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settleTask.behavior;
                    if (bottomSheetBehavior.state == 2) {
                        bottomSheetBehavior.setStateInternal(settleTask.targetState);
                        return;
                    }
                    return;
                }
                settleTask.settle(settleTask.targetState);
                return;
            case 18:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                textInputLayout.A.E.performClick();
                // Snaps the view's drawables to their current state, skipping any state-change
                // animation started by the click.
                textInputLayout.A.E.jumpDrawablesToCurrentState();
                return;
            // The flag is a ThreadLocal, so only the thread running this task sees it set to true.
            case 19:
                ((ThreadLocal) ((j.ThreadFlagHolder) this.target).flag).set(Boolean.TRUE);
                return;
            // When enabled, an unexpired cached entry only reschedules the refresh. Otherwise it
            // takes two async results from the source and transforms them together on the
            // refresher's executor. A RetryTask listener is then attached to the transformed
            // result on the same executor.
            case 20:
                v8.Refresher refresher = (v8.Refresher) this.target;
                if (refresher.isEnabled()) {
                    v8.Entry entry = refresher.cache.get();
                    refresher.clock.getClass();
                    long jCurrentTimeMillis = System.currentTimeMillis();
                    // Date.before is strict, so a current time exactly equal to the expiry counts
                    // as expired and triggers a fetch.
                    if (new Date(jCurrentTimeMillis).before(entry.expiry)) {
                        refresher.scheduleRefresh();
                        return;
                    } else {
                        o8.Source source = (o8.Source) refresher.source;
                        v5.AsyncResult first = source.first();
                        v5.AsyncResult second = source.second();
                        v5.AsyncResult combined = ConnectionErrorHelper.whenAll(first, second);
                        a5.Callback transformCallback = new a5.Callback(refresher, first, second, 6);
                        ScheduledExecutorService executor = refresher.executor;
                        v5.AsyncResult transformed = combined.transform(executor, transformCallback);
                        ConnectionErrorHelper.whenAll(transformed).addListener(executor, new h1.RetryTask(refresher, 19, transformed));
                        return;
                    }
                }
                return;
            // Advances one frame and re-posts itself after 1000 / fps ms by integer division, so
            // 24 fps gives 41 ms. getFps must be non-zero for the division.
            default:
                AnimatedImageView animatedImageView = (AnimatedImageView) this.target;
                AnimatedImageView.nextFrame(animatedImageView);
                animatedImageView.frameHandler.postDelayed(this, 1000L / animatedImageView.getFps());
                return;
        }
    }
}
