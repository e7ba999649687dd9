package app.tasks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.l0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.welbelix.standartstats.ItemViewActivity;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;
import com.welbelix.standartstats.ui.shop.ShopFragment;
import com.welbelix.standartstats.ui.tournaments.TournamentsFragment;
import com.welbelix.standartstats.util.dataclasses.LorvidorItem;
import com.welbelix.standartstats.util.dataclasses.FortniteItem;
import com.welbelix.standartstats.util.dataclasses.ItemBundle;
import com.welbelix.standartstats.util.dataclasses.ItemsSet;
import com.welbelix.standartstats.util.dataclasses.PaidBundle;
import com.welbelix.standartstats.util.dataclasses.PaidBundleItem;
import com.welbelix.standartstats.util.dataclasses.ShopItem;

import app.lorvidor.ui.LorvidorAdapter;
import app.binders.ActivityBinder;
import app.callbacks.CallbackTask;
import app.checks.ConstraintChecker;
import app.controller.WorkController;
import app.coroutines.CancellableJob;
import app.coroutines.TaskDispatcher;
import app.coroutines.WorkJob;
import app.cosmetics.CosmeticType;
import app.cosmetics.ItemFeature;
import app.cosmetics.Platform;
import app.cosmetics.Rarity;
import app.cosmetics.Season;
import app.databinding.ItemViewBinding;
import app.dispatch.DispatchConfig;
import app.dispatch.InlineExecutor;
import app.dispatch.TaskRunnable;
import app.drag.DragHelper;
import app.executors.SerialExecutor;
import app.fields.DropdownDelegate;
import app.fields.EndIconDelegate;
import app.fields.ListHelpers;
import app.fragment.FragmentBase;
import app.fragment.TransitionHelper;
import app.fragment.ViewOwner;
import app.futures.CancelledState;
import app.futures.SettableResult;
import app.image.ImageLoader;
import app.logging.ConstraintLog;
import app.misc.DateTimeHelper;
import app.observe.Registration;
import app.observe.ValueCallback;
import app.observe.ValuePublisher;
import app.profilecard.CardActionListener;
import app.recreate.ActivityHelper;
import app.recreate.RecreateCallbacks;
import app.recreate.RecreateHelper;
import app.records.EntryStore;
import app.records.WorkEntry;
import app.refresh.RefreshCoordinator;
import app.response.AttributeIconBinder;
import app.response.ItemViewClickListener;
import app.results.PendingResult;
import app.runnables.IndexedTask;
import app.screens.ScreenBinding;
import app.sheet.SettleTracker;
import app.sync.RefCounter;
import app.tournaments.Region;
import app.tournaments.Tournament;
import app.trackers.TrackerSet;
import app.tracking.ChangeTracker;
import app.tracking.TableTracker;
import app.ui.preview.FortniteItemAdapter;
import app.ui.preview.IndicatorAdapter;
import app.ui.preview.ItemPreviewAdapter;
import app.ui.preview.RarityAdapter;
import app.uitasks.PostedTask;
import app.util.ListUtils;
import app.watch.ConstraintWatcher;
import app.work.DelegateFactory;
import app.work.DelegateWorker;
import app.work.FailureResult;
import app.work.RetryResult;
import app.work.WorkLog;
import app.workmanager.WorkRuntime;

import io.ktor.utils.io.r0_2;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A single Runnable that picks its action by kind and casts target to the type that kind expects.
 * A kind paired with the wrong target fails with ClassCastException. Kinds with no case of their
 * own (3, 13, 20 and any value above 28) all fall to default, which casts target to
 * TournamentsFragment.
 */
public final class LoadTask implements Runnable {

    public final int kind;
    public final Object target;

    public LoadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Releases one hold on the RefCounter in target. All of it runs under cdl.lock, and a closed
     * counter is left as it is. The count is decremented first and the new value is tested. From 1
     * it goes to 0 and calls finish(). From 0 it goes to -1 and records an IllegalStateException
     * in failure instead of throwing. finish() runs while the lock is still held.
     */
    private final void countDown() {
        RefCounter cdl = (RefCounter) this.target;
        synchronized (cdl.lock) {
            if (!cdl.closed) {
                long l = cdl.count;
                cdl.count = --l;
                if (l <= 0) {
                    // A negative count means more releases than acquisitions.
                    if (l < 0) {
                        IllegalStateException exception;
                        exception = new IllegalStateException();
                        // Java monitors are reentrant, so taking cdl.lock again while already
                        // holding it cannot deadlock.
                        synchronized (cdl.lock) {
                            cdl.failure = exception;
                        }
                    } else {
                        cdl.finish();
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        Class clazz;

        switch (this.kind) {
            case 0:
                ((MenuHostActivity) this.target).invalidateOptionsMenu();
                return;
            case 1: {
                // The pending task runs before the field is cleared. If run() throws, pendingTask
                // stays set and will run again on the next pass. A null field does nothing.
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
            case 4: {
                Activity activity = (Activity) this.target;
                int verifySdkVersion = ActivityHelper.flags;
                // A finishing activity is never recreated.
                if (!activity.isFinishing()) {
                    int sdkVersion = Build.VERSION.SDK_INT;
                    // From API 28 a plain recreate() is used. Below that, a reflective relaunch is
                    // tried first, and plain recreate() is the fallback whenever a needed member
                    // is missing or anything throws.
                    if (sdkVersion >= 28) {
                        clazz = RecreateHelper.activityThreadClass;
                        activity.recreate();
                    } else {
                        clazz = RecreateHelper.activityThreadClass;
                        // sdkVerify is 1 only on API 26 and 27. Those two releases are the only
                        // ones that need relaunchMethod. Every release below 28 needs at least one
                        // of the two stop methods.
                        int sdkVerify = sdkVersion != 26 && sdkVersion != 27 ? 0 : 1;
                        Method method = RecreateHelper.relaunchMethod;
                        if ((sdkVerify == 0 || method != null) &&
                            (RecreateHelper.legacyStopMethod != null || RecreateHelper.stopMethod != null)) {
                            try {
                                // A null token or a null activity thread drops through to the
                                // plain recreate().
                                Object token = RecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object activityThread = RecreateHelper.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        // The callbacks are registered before the relaunch starts.
                                        // The first post (mode 1) goes onto the main handler ahead
                                        // of anything the relaunch queues.
                                        RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = RecreateHelper.mainHandler;
                                        handler.post(new CallbackTask(callbacks, token, 1));
                                        try {
                                            // On 26 and 27 the activity thread's relaunch method
                                            // is invoked directly with these nine arguments. Other
                                            // releases below 28 still call recreate() here, but
                                            // with the callbacks wrapped around it.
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
                                            handler.post(new CallbackTask(application, callbacks, 2));
                                        }
                                        // Returns only after a relaunch that did not throw, which
                                        // skips the fallback recreate() below.
                                        return;
                                    }
                                }
                            } catch (Throwable ignored) {
                                // Falls back to a plain recreate below.
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            }
            case 5:
                ((InputMethodManager) ((View) this.target).getContext().getSystemService("input_method")).showSoftInput((View) this.target, 0);
                return;
            case 6: {
                // 4 is View.INVISIBLE. The transitioning views keep their layout space while
                // hidden.
                ArrayList views = (ArrayList) this.target;
                r0_2.h("$transitioningViews", views);
                TransitionHelper.setViewsVisibility(4, views);
                return;
            }
            case 7: {
                FragmentBase fragmentBase = (FragmentBase) this.target;
                ViewOwner owner = fragmentBase.viewLifecycleOwner;
                Bundle savedViewState = fragmentBase.savedViewState;
                owner.stateController.restore(savedViewState);
                // The saved view state is cleared after restore, so it is applied only once.
                fragmentBase.savedViewState = null;
                return;
            }
            case 8: {
                // ON_PAUSE is dispatched only when z is 0. ON_STOP needs y to be 0 and A to be
                // set, so in one pass the pause branch always goes first and can enable the stop.
                l0_2 life = (l0_2) this.target;
                l0_2 instance = l0_2.G;
                r0_2.h("this$0", life);
                if (life.z == 0) {
                    life.A = true;
                    life.D.j(androidx.lifecycle.p_2.ON_PAUSE);
                }
                // B is set after ON_STOP has been dispatched.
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
            case 10: {
                // Delivers the value at most once. removed guards against a second run. A
                // registration with a null callback is still taken out of the owner's list.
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
            case 11:
                ((ValuePublisher) this.target).publish(null);
                return;
            case 12:
                countDown();
                return;
            case 14: {
                // Lock order is tracker.lock, then the tableTracker monitor. Other code that takes
                // both must follow the same order or risk deadlock.
                ChangeTracker tracker = (ChangeTracker) this.target;
                synchronized (tracker.lock) {
                    tracker.initialized = false;
                    TableTracker tableTracker = tracker.tableTracker;
                    synchronized (tableTracker) {
                        // Every table is marked unobserved and needsSync is raised, so the
                        // observed state is rebuilt on the next sync.
                        Arrays.fill(tableTracker.observed, false);
                        tableTracker.needsSync = true;
                    }
                }
                return;
            }
            case 15: {
                CoroutineWorker coroutineWorker = (CoroutineWorker) this.target;
                r0_2.h("this$0", coroutineWorker);
                // Acts only when D already holds a CancelledState.
                if (coroutineWorker.D.value instanceof CancelledState) {
                    coroutineWorker.C.f(null);
                }
                return;
            }
            case 16: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                r0_2.h("this$0", constraintTrackingWorker);
                // Does nothing once the future F already holds a CancelledState. Every path below
                // completes F exactly once, with a failure or a retry result, or hands it to the
                // delegate's listener.
                if (!(constraintTrackingWorker.F.value instanceof CancelledState)) {
                    String className = null;
                    // The delegate's class name comes from the worker's input data under this key.
                    // A missing value, a value that is not a String, or an empty string all lead
                    // to failure and an error log.
                    Object argument = constraintTrackingWorker.z.b.a.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                    if (argument instanceof String) {
                        className = (String) argument;
                    }
                    WorkLog logger = WorkLog.get();
                    r0_2.g("get()", logger);
                    if (className != null && className.length() != 0) {
                        DelegateFactory factory = constraintTrackingWorker.z.e;
                        Context context = constraintTrackingWorker.y;
                        WorkerParameters param = constraintTrackingWorker.C;
                        factory.getClass();
                        // The created delegate is stored in G before the null test. A null result
                        // from the factory becomes a failure result, not an exception.
                        if ((constraintTrackingWorker.G = DelegateFactory.createWorker(context, className, param)) == null) {
                            logger.debug(ConstraintLog.TAG, "No worker to delegate to.");
                            SettableResult future = constraintTrackingWorker.F;
                            r0_2.g("future", future);
                            future.set(new FailureResult());
                        } else {
                            WorkRuntime workManager = WorkRuntime.getInstance(constraintTrackingWorker.y);
                            EntryStore workSpecDao = workManager.database.workSpecDao();
                            String id = constraintTrackingWorker.z.a.toString();
                            r0_2.g("id.toString()", id);
                            WorkEntry workSpec = workSpecDao.findEntry(id);
                            // A delegate with no stored work entry for this id also ends in
                            // failure.
                            if (workSpec == null) {
                                SettableResult future = constraintTrackingWorker.F;
                                r0_2.g("future", future);
                                String tag = ConstraintLog.TAG;
                                future.set(new FailureResult());
                            } else {
                                TrackerSet trackers = workManager.trackers;
                                r0_2.g("workManagerImpl.trackers", trackers);
                                ConstraintChecker checker = new ConstraintChecker(trackers);
                                TaskDispatcher dispatcher = workManager.workTaskExecutor.taskCoroutineDispatcher;
                                r0_2.g("workManagerImpl.workTask\u2026r.taskCoroutineDispatcher", dispatcher);
                                WorkJob job = ConstraintWatcher.listen(checker, workSpec, dispatcher, constraintTrackingWorker);
                                // This listener is added before F can be completed on any path
                                // below. Every outcome (success, failure, retry or cancellation)
                                // then cancels the constraint watch job through case 17.
                                // InlineExecutor runs that cancellation on the completing thread.
                                constraintTrackingWorker.F.addListener(new LoadTask(17, job), new InlineExecutor(1));
                                // Constraints are checked once here. Met means the delegate starts
                                // now. Unmet means an immediate retry without starting the
                                // delegate.
                                if (checker.areMet(workSpec)) {
                                    logger.debug(ConstraintLog.TAG, "Constraints met for delegate ".concat(className));
                                    try {
                                        DelegateWorker delegate = constraintTrackingWorker.G;
                                        r0_2.e(delegate);
                                        PendingResult startResult = delegate.startWork();
                                        r0_2.g("delegate!!.startWork()", startResult);
                                        // The delegate's result is forwarded into F by
                                        // TaskRunnable kind 23, run on executor z.c.
                                        startResult.addListener(new TaskRunnable(constraintTrackingWorker, 23, startResult), constraintTrackingWorker.z.c);
                                    } catch (Throwable exception) {
                                        String tag = ConstraintLog.TAG;
                                        String message = android.support.v4.media.b_2.j("Delegated worker ", className,
                                                " threw exception in startWork.");
                                        // The stack trace is logged only when minLevel is at most
                                        // 3, which is android.util.Log.DEBUG.
                                        if (logger.minLevel <= 3) {
                                            Log.d(tag, message, exception);
                                        }
                                        // E is read while holding D's monitor. If E is set, a
                                        // throwing startWork becomes a retry. Otherwise it becomes
                                        // a failure.
                                        synchronized (constraintTrackingWorker.D) {
                                            if (constraintTrackingWorker.E) {
                                                logger.debug(tag, "Constraints were unmet, Retrying.");
                                                SettableResult future = constraintTrackingWorker.F;
                                                r0_2.g("future", future);
                                                future.set(new RetryResult());
                                            } else {
                                                SettableResult future = constraintTrackingWorker.F;
                                                r0_2.g("future", future);
                                                future.set(new FailureResult());
                                            }
                                        }
                                    }
                                } else {
                                    logger.debug(ConstraintLog.TAG, "Constraints not met for delegate " + className + ". Requesting retry.");
                                    SettableResult future = constraintTrackingWorker.F;
                                    r0_2.g("future", future);
                                    future.set(new RetryResult());
                                }
                            }
                        }
                    } else {
                        logger.error(ConstraintLog.TAG, "No worker to delegate to.");
                        SettableResult future = constraintTrackingWorker.F;
                        r0_2.g("future", future);
                        future.set(new FailureResult());
                    }
                }
                return;
            }
            case 17: {
                CancellableJob job = (CancellableJob) this.target;
                r0_2.h("$job", job);
                // Cancels the watch job with no cause. It is reached from the F listener added in
                // case 16.
                job.cancel(null);
                return;
            }
            case 18: {
                WorkController controller = (WorkController) this.target;
                controller.getClass();
                // The work goes through the controller's serial executor as IndexedTask kind 22,
                // never inline on this thread.
                IndexedTask task = new IndexedTask(22, controller);
                ((SerialExecutor) controller.executor).submit(task);
                return;
            }
            case 19:
                ((CarouselLayoutManager) this.target).r0();
                return;
            case 21: {
                SettleTracker settleTracker = (SettleTracker) this.target;
                // posted is cleared first, so the step below can post the next settle step.
                settleTracker.posted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTracker.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While the drag helper is still settling, the tracker goes on toward the same
                // target state. Once settling stops, that state is applied, but only if h is 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settleTracker.continueTo(settleTracker.targetState);
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.s(settleTracker.targetState);
                }
                return;
            }
            case 22:
                ((EndIconDelegate) this.target).setIconVisible(true);
                return;
            case 23: {
                DropdownDelegate dropdownDelegate = (DropdownDelegate) this.target;
                // The icon follows the popup state read at this moment. The same value is then
                // stored in popupShowing.
                boolean popupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.updateIcon(popupShowing);
                dropdownDelegate.popupShowing = popupShowing;
                return;
            }
            case 24:
                ((TextInputLayout) this.target).B.requestLayout();
                return;
            case 25: {
                RefreshCoordinator coordinator = (RefreshCoordinator) this.target;
                Object sharedLock = RefreshCoordinator.lock;
                coordinator.refresh(false);
                return;
            }
            case 26: {
                ItemViewActivity itemViewActivity = (ItemViewActivity) this.target;
                int requestCode = ItemViewActivity.requestCode;
                r0_2.h("this$0", itemViewActivity);
                // The preview area is made square: its height is set to the screen width in
                // pixels. For example, a screen 1080 px wide gives a 1080 px high preview.
                int widthPixels = itemViewActivity.getResources().getDisplayMetrics().widthPixels;
                ItemViewBinding binding = itemViewActivity.binding;
                if (binding == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                binding.previewContainer.getLayoutParams().height = widthPixels;
                ItemViewBinding binding2 = itemViewActivity.binding;
                if (binding2 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                RecyclerView recyclerView = binding2.rvItemPreview;
                r0_2.g("binding.rvItemPreview", recyclerView);
                FortniteItem fortniteItem = itemViewActivity.item;
                if (fortniteItem == null) {
                    r0_2.d0("item");
                    throw null;
                }
                ArrayList<String> imageURLs = fortniteItem.getImageURLs();
                FortniteItem fortniteItem2 = itemViewActivity.item;
                if (fortniteItem2 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                Iterable iterable;
                // A PaidBundleItem previews only itself. Other items preview their granted items.
                // In both cases only items with at least one video are kept.
                if (fortniteItem2 instanceof PaidBundleItem) {
                    iterable = ListHelpers.listOf(new FortniteItem[]{fortniteItem2});
                } else {
                    iterable = itemViewActivity.grantedItems;
                    if (iterable == null) {
                        r0_2.d0("grantedItems");
                        throw null;
                    }
                }
                ArrayList arrayList = new ArrayList<>();
                for (Object next : iterable) {
                    if (((FortniteItem) next).getVideos().size() > 0) {
                        arrayList.add(next);
                    }
                }
                ArrayList previewExtras = itemViewActivity.previewExtras;
                ItemPreviewAdapter previewAdapter = itemViewActivity.previewsAdapter = new ItemPreviewAdapter(recyclerView, imageURLs, arrayList, previewExtras);
                ItemViewBinding binding3 = itemViewActivity.binding;
                if (binding3 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                binding3.rvItemPreview.setAdapter(previewAdapter);
                ItemViewBinding binding4 = itemViewActivity.binding;
                if (binding4 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View recyclerView3 = binding4.rvIndicator;
                r0_2.g("binding.rvIndicator", recyclerView3);
                ItemPreviewAdapter previewAdapter2 = itemViewActivity.previewsAdapter;
                if (previewAdapter2 == null) {
                    r0_2.d0("previewsAdapter");
                    throw null;
                }
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. The page indicator is shown
                // only when there is more than one preview page.
                recyclerView3.setVisibility(previewAdapter2.a() > 1 ? 0 : 8);
                ItemViewBinding binding5 = itemViewActivity.binding;
                if (binding5 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                RecyclerView rvItemPreview = binding5.rvItemPreview;
                r0_2.g("binding.rvItemPreview", rvItemPreview);
                IndicatorAdapter indicatorAdapter = new IndicatorAdapter(rvItemPreview);
                RecyclerView rvIndicator = binding5.rvIndicator;
                rvIndicator.setAdapter(indicatorAdapter);
                FortniteItem fortniteItem3 = itemViewActivity.item;
                if (fortniteItem3 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                if (fortniteItem3.getBackgroundTexture() != null) {
                    ItemViewBinding binding6 = itemViewActivity.binding;
                    if (binding6 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    ShapeableImageView ivBackground = binding6.ivBackground;
                    r0_2.g("binding.ivBackground", ivBackground);
                    StringBuilder sb = new StringBuilder();
                    FortniteItem fortniteItem4 = itemViewActivity.item;
                    if (fortniteItem4 == null) {
                        r0_2.d0("item");
                        throw null;
                    }
                    sb.append(fortniteItem4.getBackgroundTexture());
                    // The texture is requested at screen width. With a 1080 px screen the URL ends
                    // in "?width=1080".
                    sb.append("?width=");
                    sb.append(widthPixels);
                    ImageLoader.load(ivBackground, sb.toString());
                } else {
                    ItemViewBinding binding7 = itemViewActivity.binding;
                    if (binding7 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    FortniteItem fortniteItem5 = itemViewActivity.item;
                    if (fortniteItem5 == null) {
                        r0_2.d0("item");
                        throw null;
                    }
                    // Without a texture, the rarity's color resource is set as the background
                    // image.
                    int drawableResource = fortniteItem5.getRarity().getColor();
                    ShapeableImageView ivBackground2 = binding7.ivBackground;
                    ivBackground2.setImageResource(drawableResource);
                }
                ItemViewBinding binding8 = itemViewActivity.binding;
                if (binding8 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                FortniteItem fortniteItem6 = itemViewActivity.item;
                if (fortniteItem6 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                String name = fortniteItem6.getName();
                binding8.tvItemName.setText(name);
                ItemViewBinding binding9 = itemViewActivity.binding;
                if (binding9 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                FortniteItem fortniteItem7 = itemViewActivity.item;
                if (fortniteItem7 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                String description = fortniteItem7.getDescription();
                binding9.tvItemDescription.setText(description);
                ItemViewBinding binding10 = itemViewActivity.binding;
                if (binding10 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View tvItemRarity = binding10.tvItemRarity;
                r0_2.g("binding.tvItemRarity", tvItemRarity);
                FortniteItem fortniteItem8 = itemViewActivity.item;
                if (fortniteItem8 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                // Rarity ANY has no label, so the rarity view is hidden.
                tvItemRarity.setVisibility(fortniteItem8.getRarity() != Rarity.ANY ? 0 : 8);
                ItemViewBinding binding11 = itemViewActivity.binding;
                if (binding11 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                FortniteItem fortniteItem9 = itemViewActivity.item;
                if (fortniteItem9 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                String string = itemViewActivity.getString(fortniteItem9.getRarity().getStringResource());
                binding11.tvItemRarity.setText(string);
                ItemViewBinding binding12 = itemViewActivity.binding;
                if (binding12 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                FortniteItem fortniteItem10 = itemViewActivity.item;
                if (fortniteItem10 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                int rarityColor = itemViewActivity.getColor(fortniteItem10.getRarity().getColor());
                binding12.tvItemRarity.setTextColor(rarityColor);
                ItemViewBinding binding13 = itemViewActivity.binding;
                if (binding13 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                ItemViewClickListener rarityClickListener = new ItemViewClickListener(itemViewActivity, 1);
                binding13.tvItemRarity.setOnClickListener(rarityClickListener);
                ItemViewBinding binding14 = itemViewActivity.binding;
                if (binding14 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View tvItemType = binding14.tvItemType;
                r0_2.g("binding.tvItemType", tvItemType);
                FortniteItem fortniteItem11 = itemViewActivity.item;
                if (fortniteItem11 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                tvItemType.setVisibility(fortniteItem11.getItemType() != CosmeticType.ANY ? 0 : 8);
                ItemViewBinding binding15 = itemViewActivity.binding;
                if (binding15 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                Resources resources = itemViewActivity.getResources();
                int quantity = 1;
                FortniteItem fortniteItem12 = itemViewActivity.item;
                if (fortniteItem12 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                // Quantity 1 selects the singular form of the type's plural resource.
                String quantityString = resources.getQuantityString(fortniteItem12.getItemType().getNamePluralResource(), quantity);
                binding15.tvItemType.setText(quantityString);
                ItemViewBinding binding16 = itemViewActivity.binding;
                if (binding16 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                FortniteItem fortniteItem13 = itemViewActivity.item;
                if (fortniteItem13 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                // The attributes section is hidden when the item has no attributes.
                int attributesVisibility = fortniteItem13.getItemAttributes().isEmpty() ? 8 : 0;
                binding16.attributesLayout.setVisibility(attributesVisibility);
                ItemViewBinding binding17 = itemViewActivity.binding;
                if (binding17 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                FortniteItem fortniteItem14 = itemViewActivity.item;
                if (fortniteItem14 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                ArrayList<ItemFeature> itemAttributes = fortniteItem14.getItemAttributes();
                AttributeIconBinder attributeBinder = AttributeIconBinder.INSTANCE;
                RarityAdapter rarityAdapter = new RarityAdapter(R.layout.view_item_attribute, itemAttributes, null, attributeBinder);
                binding17.rvItemAttributes.setAdapter(rarityAdapter);
                ItemViewBinding binding18 = itemViewActivity.binding;
                if (binding18 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View llGranted = binding18.llGranted;
                r0_2.g("binding.llGranted", llGranted);
                FortniteItem fortniteItem15 = itemViewActivity.item;
                if (fortniteItem15 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                int grantedVisibility;
                if (fortniteItem15 instanceof ItemBundle || fortniteItem15 instanceof PaidBundleItem) {
                    List list2 = itemViewActivity.grantedItems;
                    if (list2 == null) {
                        r0_2.d0("grantedItems");
                        throw null;
                    }
                    // The granted-items list appears only for bundle kinds that grant more than
                    // one item. A single granted item would only repeat the item itself.
                    grantedVisibility = list2.size() > 1 ? 0 : 8;
                } else {
                    grantedVisibility = 8;
                }
                llGranted.setVisibility(grantedVisibility);
                ItemViewBinding binding19 = itemViewActivity.binding;
                if (binding19 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View llGranted2 = binding19.llGranted;
                r0_2.g("binding.llGranted", llGranted2);
                // Reads back the visibility set just above, so the granted-items adapter is built
                // only when that section is shown.
                if (llGranted2.getVisibility() == 0) {
                    ItemViewBinding binding20 = itemViewActivity.binding;
                    if (binding20 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    RecyclerView rvGrantedItems = binding20.rvGrantedItems;
                    r0_2.g("binding.rvGrantedItems", rvGrantedItems);
                    List list3 = itemViewActivity.grantedItems;
                    if (list3 == null) {
                        r0_2.d0("grantedItems");
                        throw null;
                    }
                    // The adapter gets its own copy of grantedItems, so later changes to the
                    // activity's list do not reach it.
                    ArrayList grantedCopy = new ArrayList<>();
                    ListUtils.copyInto(list3, grantedCopy);
                    rvGrantedItems.setAdapter(new FortniteItemAdapter(rvGrantedItems, grantedCopy));
                }
                ItemViewBinding binding21 = itemViewActivity.binding;
                if (binding21 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View llSet = binding21.llSet;
                r0_2.g("binding.llSet", llSet);
                FortniteItem fortniteItem16 = itemViewActivity.item;
                if (fortniteItem16 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                llSet.setVisibility(fortniteItem16.getSet() != null ? 0 : 8);
                FortniteItem fortniteItem17 = itemViewActivity.item;
                if (fortniteItem17 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                if (fortniteItem17.getSet() != null) {
                    ItemViewBinding binding22 = itemViewActivity.binding;
                    if (binding22 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    Object[] setArgs = new Object[1];
                    FortniteItem fortniteItem18 = itemViewActivity.item;
                    if (fortniteItem18 == null) {
                        r0_2.d0("item");
                        throw null;
                    }
                    ItemsSet set2 = fortniteItem18.getSet();
                    r0_2.e(set2);
                    setArgs[0] = set2.getName();
                    String setText = itemViewActivity.getString(R.string.set, setArgs);
                    binding22.tvSet.setText(setText);
                    ItemViewBinding binding23 = itemViewActivity.binding;
                    if (binding23 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    RecyclerView rvSetItems = binding23.rvSetItems;
                    r0_2.g("binding.rvSetItems", rvSetItems);
                    ArrayList setItems = itemViewActivity.setItems;
                    if (setItems == null) {
                        r0_2.d0("setItems");
                        throw null;
                    }
                    rvSetItems.setAdapter(new FortniteItemAdapter(rvSetItems, setItems));
                }
                ItemViewBinding binding24 = itemViewActivity.binding;
                if (binding24 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View llPrice = binding24.llPrice;
                r0_2.g("binding.llPrice", llPrice);
                FortniteItem fortniteItem19 = itemViewActivity.item;
                if (fortniteItem19 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                llPrice.setVisibility(fortniteItem19 instanceof ShopItem ? 0 : 8);
                FortniteItem fortniteItem20 = itemViewActivity.item;
                if (fortniteItem20 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                if (fortniteItem20 instanceof ShopItem) {
                    ItemViewBinding binding25 = itemViewActivity.binding;
                    if (binding25 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    String price = String.valueOf(((ShopItem) fortniteItem20).getPrice());
                    binding25.tvPrice.setText(price);
                }
                ItemViewBinding binding26 = itemViewActivity.binding;
                if (binding26 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View llLorvidorInfo = binding26.llLorvidorInfo;
                r0_2.g("binding.llLorvidorInfo", llLorvidorInfo);
                FortniteItem fortniteItem21 = itemViewActivity.item;
                if (fortniteItem21 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                llLorvidorInfo.setVisibility(fortniteItem21 instanceof LorvidorItem ? 0 : 8);
                FortniteItem fortniteItem22 = itemViewActivity.item;
                if (fortniteItem22 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                if (fortniteItem22 instanceof LorvidorItem) {
                    ItemViewBinding binding27 = itemViewActivity.binding;
                    if (binding27 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    Season releaseSeason = ((LorvidorItem) fortniteItem22).getReleaseSeason();
                    String seasonText = releaseSeason != null ? releaseSeason.format(itemViewActivity) : null;
                    binding27.tvSeason.setText(seasonText);
                    ItemViewBinding binding28 = itemViewActivity.binding;
                    if (binding28 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    FortniteItem fortniteItem23 = itemViewActivity.item;
                    if (fortniteItem23 == null) {
                        r0_2.d0("item");
                        throw null;
                    }
                    int icon = ((LorvidorItem) fortniteItem23).getInFreepass() ? R.drawable.ic_freepass_star
                            : R.drawable.ic_lorvidor_star;
                    binding28.ivPass.setImageResource(icon);
                    ItemViewBinding binding29 = itemViewActivity.binding;
                    if (binding29 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    Object[] tierArgs = new Object[1];
                    FortniteItem fortniteItem24 = itemViewActivity.item;
                    if (fortniteItem24 == null) {
                        r0_2.d0("item");
                        throw null;
                    }
                    Integer minRequiredTier = ((LorvidorItem) fortniteItem24).getMinRequiredTier();
                    // A missing minimum tier is shown as 0.
                    tierArgs[0] = minRequiredTier != null ? minRequiredTier.intValue() : 0;
                    String minTierText = itemViewActivity.getString(R.string.min_tier, tierArgs);
                    binding29.tvMinTier.setText(minTierText);
                }
                ItemViewBinding binding30 = itemViewActivity.binding;
                if (binding30 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View llPaidBundle = binding30.llPaidBundle;
                r0_2.g("binding.llPaidBundle", llPaidBundle);
                FortniteItem fortniteItem25 = itemViewActivity.item;
                if (fortniteItem25 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                llPaidBundle.setVisibility(!(fortniteItem25 instanceof PaidBundleItem) && !(fortniteItem25 instanceof PaidBundle) ? 8 : 0);
                ItemViewBinding binding31 = itemViewActivity.binding;
                if (binding31 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View llPaidBundle2 = binding31.llPaidBundle;
                r0_2.g("binding.llPaidBundle", llPaidBundle2);
                // The paid-bundle section is filled only when it was made visible just above, that
                // is, for PaidBundleItem or PaidBundle.
                if (llPaidBundle2.getVisibility() == 0) {
                    FortniteItem fortniteItem26 = itemViewActivity.item;
                    if (fortniteItem26 == null) {
                        r0_2.d0("item");
                        throw null;
                    }
                    String bundlePrice;
                    if (fortniteItem26 instanceof PaidBundleItem) {
                        PaidBundle paidBundle = ((PaidBundleItem) fortniteItem26).getBundle();
                        // A PaidBundleItem without a bundle shows a null price and falls back to
                        // an empty platform list. The platform list is then hidden because its
                        // size is 0.
                        bundlePrice = paidBundle != null ? paidBundle.getBundlePrice(itemViewActivity) : null;
                    } else {
                        bundlePrice = ((PaidBundle) fortniteItem26).getBundlePrice(itemViewActivity);
                    }
                    FortniteItem fortniteItem27 = itemViewActivity.item;
                    if (fortniteItem27 == null) {
                        r0_2.d0("item");
                        throw null;
                    }
                    ArrayList<Platform> plats;
                    if (fortniteItem27 instanceof PaidBundleItem) {
                        PaidBundle paidBundle = ((PaidBundleItem) fortniteItem27).getBundle();
                        if (paidBundle == null || (plats = paidBundle.getPlatforms()) == null) {
                            plats = new ArrayList<>();
                        }
                    } else {
                        plats = ((PaidBundle) fortniteItem27).getPlatforms();
                    }
                    ItemViewBinding binding32 = itemViewActivity.binding;
                    if (binding32 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    binding32.tvBundlePrice.setText(bundlePrice);
                    ItemViewBinding binding33 = itemViewActivity.binding;
                    if (binding33 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    View rvBundlePlatforms = binding33.rvBundlePlatforms;
                    r0_2.g("binding.rvBundlePlatforms", rvBundlePlatforms);
                    rvBundlePlatforms.setVisibility(plats.size() > 0 ? 0 : 8);
                    ItemViewBinding binding34 = itemViewActivity.binding;
                    if (binding34 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    ActivityBinder platformBinder = new ActivityBinder(1, itemViewActivity);
                    RarityAdapter rarityAdapter2 = new RarityAdapter(R.layout.view_platform_text, plats, null, platformBinder);
                    binding34.rvBundlePlatforms.setAdapter(rarityAdapter2);
                }
                ItemViewBinding binding35 = itemViewActivity.binding;
                if (binding35 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View llReleaseSeason = binding35.llReleaseSeason;
                r0_2.g("binding.llReleaseSeason", llReleaseSeason);
                FortniteItem fortniteItem28 = itemViewActivity.item;
                if (fortniteItem28 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                // Lorvidor items show their season in the lorvidor section, so this
                // release-season row is shown only for other items that have a season.
                llReleaseSeason.setVisibility(!(fortniteItem28 instanceof LorvidorItem) && fortniteItem28.getReleaseSeason() != null ? 0 : 8);
                ItemViewBinding binding36 = itemViewActivity.binding;
                if (binding36 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                FortniteItem fortniteItem29 = itemViewActivity.item;
                if (fortniteItem29 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                Season releaseSeason3 = fortniteItem29.getReleaseSeason();
                String releaseSeasonText = releaseSeason3 != null ? releaseSeason3.format(itemViewActivity) : null;
                binding36.tvReleaseSeason.setText(releaseSeasonText);
                FortniteItem fortniteItem30 = itemViewActivity.item;
                if (fortniteItem30 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                // The last-shop-appearance section needs a ShopItem with at least one recorded
                // date.
                boolean hasShopDates = fortniteItem30 instanceof ShopItem
                        && ((ShopItem) fortniteItem30).getLastShopDates().size() > 0;
                ItemViewBinding binding37 = itemViewActivity.binding;
                if (binding37 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View llLastShopAppearance = binding37.llLastShopAppearance;
                r0_2.g("binding.llLastShopAppearance", llLastShopAppearance);
                llLastShopAppearance.setVisibility(hasShopDates ? 0 : 8);
                if (hasShopDates) {
                    ItemViewBinding binding38 = itemViewActivity.binding;
                    if (binding38 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    RecyclerView rvItemLastShopAppearances = binding38.rvItemLastShopAppearances;
                    r0_2.g("binding.rvItemLastShopAppearances", rvItemLastShopAppearances);
                    FortniteItem fortniteItem31 = itemViewActivity.item;
                    if (fortniteItem31 == null) {
                        r0_2.d0("item");
                        throw null;
                    }
                    ArrayList<LocalDate> lastShopDates = ((ShopItem) fortniteItem31).getLastShopDates();
                    rvItemLastShopAppearances.setAdapter(new LorvidorAdapter(itemViewActivity, rvItemLastShopAppearances, lastShopDates));
                }
                ItemViewBinding binding39 = itemViewActivity.binding;
                if (binding39 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View ivOwned = binding39.ivOwned;
                r0_2.g("binding.ivOwned", ivOwned);
                FortniteItem fortniteItem32 = itemViewActivity.item;
                if (fortniteItem32 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                int ownedVisibility;
                if (fortniteItem32.isOwned()) {
                    FortniteItem fortniteItem33 = itemViewActivity.item;
                    if (fortniteItem33 == null) {
                        r0_2.d0("item");
                        throw null;
                    }
                    // Owned items show the owned mark, except those whose type is BUNDLE.
                    ownedVisibility = fortniteItem33.getItemType() != CosmeticType.BUNDLE ? 0 : 8;
                } else {
                    ownedVisibility = 8;
                }
                ivOwned.setVisibility(ownedVisibility);
                ItemViewBinding binding40 = itemViewActivity.binding;
                if (binding40 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View ivNotifications = binding40.ivNotifications;
                r0_2.g("binding.ivNotifications", ivNotifications);
                FortniteItem subscribedItem = itemViewActivity.item;
                if (subscribedItem == null) {
                    r0_2.d0("item");
                    throw null;
                }
                int notificationsVisibility;
                // A subscribed item always shows the notifications icon. An unsubscribed one shows
                // it unless it is a LorvidorItem.
                if (!subscribedItem.isSubscribed()) {
                    FortniteItem fortniteItem34 = itemViewActivity.item;
                    if (fortniteItem34 == null) {
                        r0_2.d0("item");
                        throw null;
                    }
                    notificationsVisibility = fortniteItem34 instanceof LorvidorItem ? 8 : 0;
                } else {
                    notificationsVisibility = 0;
                }
                ivNotifications.setVisibility(notificationsVisibility);
                ItemViewBinding binding41 = itemViewActivity.binding;
                if (binding41 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View ivNotifications2 = binding41.ivNotifications;
                r0_2.g("binding.ivNotifications", ivNotifications2);
                // The subscribe hint under key "item_notification" is offered only while the icon
                // is visible.
                if (ivNotifications2.getVisibility() == 0) {
                    String title = itemViewActivity.getString(R.string.tutorial_subscribe_title);
                    r0_2.g("getString(R.string.tutorial_subscribe_title)", title);
                    String subscribeDescription = itemViewActivity.getString(R.string.tutorial_subscribe_description);
                    r0_2.g("getString(R.string.tutorial_subscribe_description)", subscribeDescription);
                    ItemViewBinding tutorialBinding = itemViewActivity.binding;
                    if (tutorialBinding == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    ImageView ivNotifications3 = tutorialBinding.ivNotifications;
                    r0_2.g("binding.ivNotifications", ivNotifications3);
                    DateTimeHelper.showHint("item_notification", title, subscribeDescription, ivNotifications3, false, null);
                }
                ItemViewBinding binding42 = itemViewActivity.binding;
                if (binding42 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                FortniteItem fortniteItem35 = itemViewActivity.item;
                if (fortniteItem35 == null) {
                    r0_2.d0("item");
                    throw null;
                }
                int icon2 = fortniteItem35.isSubscribed() ? R.drawable.ic_notifications_on : R.drawable.ic_notifications_off;
                binding42.ivNotifications.setImageResource(icon2);
                ItemViewBinding binding43 = itemViewActivity.binding;
                if (binding43 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                ItemViewClickListener notificationsClickListener = new ItemViewClickListener(itemViewActivity, 2);
                binding43.ivNotifications.setOnClickListener(notificationsClickListener);
                ItemViewBinding binding44 = itemViewActivity.binding;
                if (binding44 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View llTopRightBanner = binding44.llTopRightBanner;
                r0_2.g("binding.llTopRightBanner", llTopRightBanner);
                ItemViewBinding binding45 = itemViewActivity.binding;
                if (binding45 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View ivOwned2 = binding45.ivOwned;
                r0_2.g("binding.ivOwned", ivOwned2);
                int bannerVisibility;
                // Must run after ivOwned and ivNotifications have their final visibility. The
                // banner shows when either icon is visible and is gone only when both are hidden.
                if (ivOwned2.getVisibility() != 0) {
                    ItemViewBinding binding46 = itemViewActivity.binding;
                    if (binding46 == null) {
                        r0_2.d0("binding");
                        throw null;
                    }
                    View ivNotifications5 = binding46.ivNotifications;
                    r0_2.g("binding.ivNotifications", ivNotifications5);
                    bannerVisibility = ivNotifications5.getVisibility() != 0 ? 8 : 0;
                } else {
                    bannerVisibility = 0;
                }
                llTopRightBanner.setVisibility(bannerVisibility);
                ItemViewBinding binding47 = itemViewActivity.binding;
                if (binding47 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                // Loading is hidden and content shown only after every section above has been
                // bound.
                View llLoading = binding47.llLoading;
                r0_2.g("binding.llLoading", llLoading);
                llLoading.setVisibility(8);
                ItemViewBinding binding48 = itemViewActivity.binding;
                if (binding48 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                View llContent = binding48.llContent;
                r0_2.g("binding.llContent", llContent);
                llContent.setVisibility(0);
                return;
            }
            case 27: {
                ProfileCardFragment profileCardFragment = (ProfileCardFragment) this.target;
                int requestCode = ProfileCardFragment.requestCode;
                r0_2.h("this$0", profileCardFragment);
                EntryStore cardBinding = profileCardFragment.binding;
                if (cardBinding == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                ((ShapeableImageView) cardBinding.profileImage).setOnClickListener(new CardActionListener(profileCardFragment, 3));
                profileCardFragment.bindCard();
                return;
            }
            case 28: {
                ShopFragment shopFragment = (ShopFragment) this.target;
                r0_2.h("this$0", shopFragment);
                int requestCode = ShopFragment.requestCode;
                shopFragment.loadShop();
                return;
            }
            default: {
                TournamentsFragment tournamentsFragment = (TournamentsFragment) this.target;
                int requestCode = TournamentsFragment.requestCode;
                r0_2.h("this$0", tournamentsFragment);
                ArrayList tournaments = tournamentsFragment.tournaments;
                if (tournaments == null) {
                    r0_2.d0("tournaments");
                    throw null;
                }
                ArrayList filtered = new ArrayList<>();
                for (Object entry : tournaments) {
                    Tournament tournament = (Tournament) entry;
                    // Region ALL keeps every tournament. Any other region keeps only tournaments
                    // with exactly that region. The source list is left unchanged.
                    Region selectedRegion = tournamentsFragment.selectedRegion;
                    if (selectedRegion != Region.ALL && tournament.region != selectedRegion) {
                        continue;
                    }
                    filtered.add(entry);
                }
                ScreenBinding tournamentsBinding = tournamentsFragment.binding;
                if (tournamentsBinding == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                ((NestedScrollView) tournamentsBinding.scrollView).post(new PostedTask(tournamentsFragment, 4, filtered));
                return;
            }
        }
    }
}
