// The library kinds of LoadTask: copies of library internals that the real artifacts replace.
// This file is not built (see the pom's exclusion list).

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.l0_2;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.carousel.CarouselLayoutManager;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import app.callbacks.CallbackTask;
import app.checks.ConstraintChecker;
import app.controller.WorkController;
import app.coroutines.CancellableJob;
import app.coroutines.TaskDispatcher;
import app.coroutines.WorkJob;

import app.dispatch.DispatchConfig;
import app.dispatch.InlineExecutor;
import app.dispatch.TaskRunnable;
import app.drag.DragHelper;
import app.executors.SerialExecutor;
import app.fields.DropdownDelegate;
import app.fields.EndIconDelegate;

import app.fragment.FragmentBase;
import app.fragment.TransitionHelper;
import app.fragment.ViewOwner;
import app.futures.CancelledState;
import app.futures.SettableResult;

import app.logging.ConstraintLog;

import app.observe.Registration;
import app.observe.ValueCallback;
import app.observe.ValuePublisher;

import app.recreate.ActivityHelper;
import app.recreate.RecreateCallbacks;
import app.recreate.RecreateHelper;

import app.records.WorkEntry;
import app.refresh.RefreshCoordinator;

import app.results.PendingResult;
import app.runnables.IndexedTask;

import app.sheet.SettleTracker;
import app.sync.RefCounter;

import app.trackers.TrackerSet;
import app.tracking.ChangeTracker;
import app.tracking.TableTracker;

import app.watch.ConstraintWatcher;
import app.work.DelegateFactory;
import app.work.DelegateWorker;
import app.work.FailureResult;
import app.work.RetryResult;
import app.work.WorkLog;
import app.workmanager.WorkRuntime;

import java.lang.reflect.Method;

import java.util.Arrays;

 * own (3, 13, 20 and any value above 28) all fall to default, which casts target to

    private final void countDown() {
        // Releases one hold on the RefCounter in target. Unless the counter is closed, the count
        // is decremented and the new value decides what happens: exactly zero calls finish, and
        // below zero records an IllegalStateException as failure. For example, a count of 1
        // becomes 0 and finishes, while a count of 0 becomes -1 and fails.
        RefCounter cdl = (RefCounter) this.target;
        // The whole read, decrement and test happens under the counter's lock, so two concurrent
        // releases cannot both read the same count.
        synchronized (cdl.lock) {
            // A closed counter ignores releases, and its count is left unchanged.
            if (!cdl.closed) {
                long l = cdl.count;
                // The decrement is stored before the test, so a negative count stays in the field
                // even after the failure is recorded.
                cdl.count = --l;
                if (l <= 0) {
                    // A negative count means more releases than acquisitions.
                    if (l < 0) {
                        IllegalStateException exception;
                        exception = new IllegalStateException();
                        // This takes the same lock the thread already holds. Java monitors are
                        // reentrant, so the nested block cannot block itself.
                        synchronized (cdl.lock) {
                            cdl.failure = exception;
                        }
                    } else {
                        // finish runs while the lock is still held.
                        cdl.finish();
                    }
                }
            }
        }
    }


        Class clazz;


            /**
             * Each case casts target to the type its own code needs, so the target has to match
             * the code it was created with, or the cast throws ClassCastException.
             */
            case 0:
                ((MenuHostActivity) this.target).invalidateOptionsMenu();
                return;
            /**
             * The pending task runs at most once per dispatch. The field is cleared only after run
             * returns, so a task that throws stays set.
             */
            case 1: {
                PendingTaskHolder holder = (PendingTaskHolder) this.target;
                Runnable runnable = holder.pendingTask;
                if (runnable != null) {
                    runnable.run();
                    holder.pendingTask = null;
                }
                return;
            }
            case 2:
                DeferredUpdate.execute((DeferredUpdate) this.target);
                return;
            /**
             * Recreates the activity unless it is finishing. On API 28 and above a plain recreate
             * is enough. Below that, the reflective path is tried only when at least one stop
             * method was found, and on API 26 and 27 the relaunch method must also be found. Any
             * other case, and any failure along the way, ends in the plain recreate at the bottom.
             */
            case 4: {
                Activity activity = (Activity) this.target;
                int verifySdkVersion = ActivityHelper.flags;
                if (!activity.isFinishing()) {
                    int sdkVersion = Build.VERSION.SDK_INT;
                    if (sdkVersion >= 28) {
                        clazz = RecreateHelper.activityThreadClass;
                        activity.recreate();
                    } else {
                        clazz = RecreateHelper.activityThreadClass;
                        // sdkVerify is 1 only on API 26 and 27, the two levels that relaunch
                        // through the reflected method. For example, API 27 with no relaunch
                        // method skips to the plain recreate, while API 25 needs only a stop
                        // method.
                        int sdkVerify = sdkVersion != 26 && sdkVersion != 27 ? 0 : 1;
                        Method method = RecreateHelper.relaunchMethod;
                        if ((sdkVerify == 0 || method != null) &&
                            (RecreateHelper.legacyStopMethod != null || RecreateHelper.stopMethod != null)) {
                            try {
                                // A null token or main-thread object skips the reflective path and
                                // goes to the plain recreate.
                                Object token = RecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = RecreateHelper.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                        // The callbacks are registered before the activity is
                                        // recreated, so they are in place when its new lifecycle
                                        // events arrive. Both posts go to the main handler, so
                                        // they run later on its queue, not inside this call.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = RecreateHelper.mainHandler;
                                        handler.post(new CallbackTask(callbacks, token, 1));
                                        try {
                                            // On API 26 and 27 the relaunch is invoked
                                            // reflectively with nine positional arguments: the
                                            // token first, the int 0 fourth, false fifth, eighth
                                            // and ninth, and null everywhere else.
                                            if (sdkVersion != 26 && sdkVersion != 27) {
                                                activity.recreate();
                                            } else {
                                                Object[] args = new Object[9];
                                                args[0] = token;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = 0;
                                                Boolean value = Boolean.valueOf(false);
                                                args[4] = value;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = value;
                                                args[8] = value;
                                                method.invoke(activityThread, args);
                                            }
                                        } finally {
                                            // The finally block queues the second callback task
                                            // (code 2) even when recreate or invoke throws. That
                                            // throwable then reaches the outer catch, and the
                                            // activity is still recreated at the bottom.
                                            handler.post(new CallbackTask(application, callbacks, 2));
                                        }
                                        // The return skips the fallback recreate once the
                                        // reflective path has finished without throwing.
                                        return;
                                    }
                                }
                            } catch (Throwable ignored) {
                                // Falls back to a plain recreate below.
                            }
                        }
                        // Reached when the reflective preconditions fail, when the token or thread
                        // is null, or after any throwable from that path.
                        activity.recreate();
                    }
                }
                return;
            }
            /**
             * The target must be a View. Its own context supplies the input method service, and
             * showSoftInput is called on it with flags 0.
             */
            case 5:
                ((InputMethodManager) ((View) this.target).getContext().getSystemService("input_method")).showSoftInput((View) this.target, 0);
                return;
            /**
             * Makes every view in the list INVISIBLE (the value 4). checkNotNullParameter throws
             * if the list is null.
             */
            case 6: {
                ArrayList views = (ArrayList) this.target;
                Intrinsics.checkNotNullParameter(views, "$transitioningViews");
                TransitionHelper.setViewsVisibility(4, views);
                return;
            }
            /**
             * The saved view state is handed to the view owner's state controller and then
             * cleared. Clearing it afterwards keeps a later dispatch from restoring the same
             * bundle again.
             */
            case 7: {
                FragmentBase fragmentBase = (FragmentBase) this.target;
                ViewOwner owner = fragmentBase.viewLifecycleOwner;
                Bundle savedViewState = fragmentBase.savedViewState;
                owner.stateController.restore(savedViewState);
                fragmentBase.savedViewState = null;
                return;
            }
            /**
             * ON_PAUSE is dispatched only when z is 0, and A is set first. ON_STOP then follows
             * only when y is also 0 and A is set, and B is set after it.
             */
            case 8: {
                l0_2 life = (l0_2) this.target;
                l0_2 instance = l0_2.G;
                Intrinsics.checkNotNullParameter(life, "this$0");
                if (life.z == 0) {
                    life.A = true;
                    life.D.j(androidx.lifecycle.p_2.ON_PAUSE);
                }
                if (life.y == 0 && life.A) {
                    life.D.j(androidx.lifecycle.p_2.ON_STOP);
                    life.B = true;
                }
                return;
            }
            case 9: {
                android.support.v4.media.b_2.t(this.target);
                int mode = DispatchConfig.mode;
                throw null;
            }
            /**
             * Delivers a registration's value once and then retires it. A registration already
             * marked removed does nothing. A null callback skips delivery, but the registration is
             * still removed from its owner's list and marked removed, so a repeated dispatch is
             * harmless.
             */
            case 10: {
                Registration observer = (Registration) this.target;
                if (!observer.removed) {
                    ValueCallback listener = observer.callback;
                    if (listener != null) {
                        listener.onValue(observer.value);
                    }
                    observer.owner.registrations.remove(observer);
                    observer.removed = true;
                }
                return;
            }
            /**
             * Publishes null through the target ValuePublisher.
             */
            case 11:
                ((ValuePublisher) this.target).publish(null);
                return;
            case 12:
                countDown();
                return;
            /**
             * Resets the change tracker so that its tables are synced again. The locks are taken
             * in a fixed order, tracker.lock first and then the TableTracker's monitor. While both
             * are held, initialized is cleared, every observed flag is set to false and needsSync
             * is set.
             */
            case 14: {
                ChangeTracker tracker = (ChangeTracker) this.target;
                synchronized (tracker.lock) {
                    tracker.initialized = false;
                    TableTracker tableTracker = tracker.tableTracker;
                    synchronized (tableTracker) {
                        Arrays.fill(tableTracker.observed, false);
                        tableTracker.needsSync = true;
                    }
                }
                return;
            }
            /**
             * Acts only when the value in D is a CancelledState, in which case f(null) is called
             * on C. Any other value leaves the worker untouched.
             */
            case 15: {
                CoroutineWorker coroutineWorker = (CoroutineWorker) this.target;
                Intrinsics.checkNotNullParameter(coroutineWorker, "this$0");
                if (coroutineWorker.D.value instanceof CancelledState) {
                    coroutineWorker.C.f(null);
                }
                return;
            }
            /**
             * Runs the delegated worker named in the input data, or settles F with a failure or
             * retry. Nothing is done if F already holds a CancelledState.
             */
            case 16: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                Intrinsics.checkNotNullParameter(constraintTrackingWorker, "this$0");
                if (!(constraintTrackingWorker.F.value instanceof CancelledState)) {
                    String className = null;
                    // An argument that is absent or not a String is treated as missing, so
                    // className stays null.
                    Object argument = constraintTrackingWorker.z.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    if (argument instanceof String) {
                        className = (String) argument;
                    }
                    WorkLog logger = WorkLog.get();
                    Intrinsics.checkNotNullExpressionValue(logger, "get()");
                    // A null or empty class name is logged as an error and F is set to a failure
                    // at the end of this branch.
                    if (className != null && className.length() != 0) {
                        DelegateFactory factory = constraintTrackingWorker.z.e;
                        Context context = constraintTrackingWorker.y;
                        WorkerParameters param = constraintTrackingWorker.C;
                        factory.getClass();
                        // The created delegate is stored in G within the condition. A null result
                        // is logged at debug level and fails F.
                        if ((constraintTrackingWorker.G = DelegateFactory.createWorker(context, className, param)) == null) {
                            logger.debug(ConstraintLog.TAG, "No worker to delegate to.");
                            SettableResult future = constraintTrackingWorker.F;
                            Intrinsics.checkNotNullExpressionValue(future, "future");
                            future.set(new FailureResult());
                        } else {
                            WorkRuntime workManager = WorkRuntime.getInstance(constraintTrackingWorker.y);
                            EntryStore workSpecDao = workManager.database.workSpecDao();
                            String id = constraintTrackingWorker.z.a.toString();
                            Intrinsics.checkNotNullExpressionValue(id, "id.toString()");
                            // If no work entry matches this worker's id, F is set to a failure and
                            // nothing is logged.
                            WorkEntry workSpec = workSpecDao.findEntry(id);
                            if (workSpec == null) {
                                SettableResult future = constraintTrackingWorker.F;
                                Intrinsics.checkNotNullExpressionValue(future, "future");
                                String tag = ConstraintLog.TAG;
                                future.set(new FailureResult());
                            } else {
                                TrackerSet trackers = workManager.trackers;
                                Intrinsics.checkNotNullExpressionValue(trackers, "workManagerImpl.trackers");
                                ConstraintChecker checker = new ConstraintChecker(trackers);
                                TaskDispatcher dispatcher = workManager.workTaskExecutor.taskCoroutineDispatcher;
                                Intrinsics.checkNotNullExpressionValue(dispatcher, "workManagerImpl.workTask\u2026r.taskCoroutineDispatcher");
                                // The constraint watch starts before the constraints are checked
                                // once. The listener on F cancels the watch job through code 17
                                // whenever F completes, whatever the result.
                                WorkJob job = ConstraintWatcher.listen(checker, workSpec, dispatcher, constraintTrackingWorker);
                                constraintTrackingWorker.F.addListener(new LoadTask(17, job), new InlineExecutor(1));
                                // Constraints that are already met start the delegate at once.
                                // Unmet constraints set F to a retry at the else branch.
                                if (checker.areMet(workSpec)) {
                                    logger.debug(ConstraintLog.TAG, "Constraints met for delegate ".concat(className));
                                    try {
                                        DelegateWorker delegate = constraintTrackingWorker.G;
                                        Intrinsics.checkNotNull(delegate);
                                        PendingResult startResult = delegate.startWork();
                                        Intrinsics.checkNotNullExpressionValue(startResult, "delegate!!.startWork()");
                                        // The delegate's own result is handled by TaskRunnable
                                        // code 23, which runs on the executor in z.c.
                                        startResult.addListener(new TaskRunnable(constraintTrackingWorker, 23, startResult), constraintTrackingWorker.z.c);
                                    } catch (Throwable exception) {
                                        String tag = ConstraintLog.TAG;
                                        String message = android.support.v4.media.b_2.j("Delegated worker ", className,
                                                " threw exception in startWork.");
                                        // The stack trace is logged only when minLevel is 3 or
                                        // lower, the numeric value of Log.DEBUG.
                                        if (logger.minLevel <= 3) {
                                            Log.d(tag, message, exception);
                                        }
                                        // When startWork throws, the choice is made under D's
                                        // monitor: if E is set, F gets a retry, and otherwise a
                                        // failure.
                                        synchronized (constraintTrackingWorker.D) {
                                            if (constraintTrackingWorker.E) {
                                                logger.debug(tag, "Constraints were unmet, Retrying.");
                                                SettableResult future = constraintTrackingWorker.F;
                                                Intrinsics.checkNotNullExpressionValue(future, "future");
                                                future.set(new RetryResult());
                                            } else {
                                                SettableResult future = constraintTrackingWorker.F;
                                                Intrinsics.checkNotNullExpressionValue(future, "future");
                                                future.set(new FailureResult());
                                            }
                                        }
                                    }
                                } else {
                                    logger.debug(ConstraintLog.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                                    SettableResult future = constraintTrackingWorker.F;
                                    Intrinsics.checkNotNullExpressionValue(future, "future");
                                    future.set(new RetryResult());
                                }
                            }
                        }
                    } else {
                        logger.error(ConstraintLog.TAG, "No worker to delegate to.");
                        SettableResult future = constraintTrackingWorker.F;
                        Intrinsics.checkNotNullExpressionValue(future, "future");
                        future.set(new FailureResult());
                    }
                }
                return;
            }
            /**
             * Cancels the job passed in, with a null cause. Case 16 registers this on F so that
             * the constraint watch stops once F completes.
             */
            case 17: {
                CancellableJob job = (CancellableJob) this.target;
                Intrinsics.checkNotNullParameter(job, "$job");
                job.cancel(null);
                return;
            }
            /**
             * Submits IndexedTask code 22 for this controller to its executor, which is cast to
             * SerialExecutor, so the work runs there and not on the calling thread.
             */
            case 18: {
                WorkController controller = (WorkController) this.target;
                controller.getClass();
                IndexedTask task = new IndexedTask(22, controller);
                ((SerialExecutor) controller.executor).submit(task);
                return;
            }
            case 19:
                ((CarouselLayoutManager) this.target).r0();
                return;
            /**
             * One step of settling the side sheet. posted is cleared first so that a new step can
             * be posted. While the drag helper is still settling, another step toward the same
             * target state is requested. Otherwise, when h equals 2, s is called with the target
             * state.
             */
            case 21: {
                SettleTracker settleTracker = (SettleTracker) this.target;
                settleTracker.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTracker.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleTracker.continueTo(settleTracker.targetState);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.s(settleTracker.targetState);
                }
                return;
            }
            /**
             * Makes the end icon visible.
             */
            case 22:
                ((EndIconDelegate) this.target).setIconVisible(true);
                return;
            /**
             * Reads whether the dropdown popup is showing now, updates the icon from that value,
             * then stores it in popupShowing.
             */
            case 23: {
                DropdownDelegate dropdownDelegate = (DropdownDelegate) this.target;
                boolean popupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.updateIcon(popupShowing);
                dropdownDelegate.popupShowing = popupShowing;
                return;
            }
            case 24:
                ((TextInputLayout) this.target).B.requestLayout();
                return;
            /**
             * Calls refresh with false on the target coordinator.
             */
            case 25: {
                RefreshCoordinator coordinator = (RefreshCoordinator) this.target;
                Object sharedLock = RefreshCoordinator.lock;
                coordinator.refresh(false);
                return;
            }

