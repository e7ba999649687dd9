package app.filter;

import android.widget.TextView;

import results.UnitResult;

import http.HeaderRules;
import http.RequestBuilder;

import collections.ListUtils;

import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.items.ItemsFragment;
import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity;

import context.ContextElement;
import context.ContextKey;

import coroutines.TaskHandle;
import coroutines.TaskKey;

import app.cosmetics.CosmeticType;

import engine.RequestHeaders;

import flow.CheckedCollector;

import headers.HeaderValues;

import scopes.ScopedTask;

import io.ktor.utils.io.r0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import callbacks.AsyncResultCallback;

import lambdas.LambdaBase;

import content.HeaderFolding;

import app.lorvidor.ui.LorvidorAdapter;

/**
 * One callback type whose behaviour depends on mode: refresh items, update the sticker selection,
 * forward headers, or check flow context.
 */
public final class FilterLambda extends LambdaBase implements AsyncResultCallback {
    public final int mode;
    public final Object target;

    public FilterLambda(int mode, Object target) {
        super(2);
        this.mode = mode;
        this.target = target;
    }

    /**
     * Mode 2 passes headers to a callback, mode 4 appends them to a request builder and any other
     * mode to a header store.
     */
    public final void forwardHeader(String name, List values) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 2:
                r0_2.h("key", name);
                r0_2.h("values", values);
                List headerNames = HeaderRules.headerNames;
                // Content-Length and Content-Type are dropped here.
                if (!r0_2.c("Content-Length", name) && !r0_2.c("Content-Type", name)) {
                    // Headers in this set get one call per value; the others are joined into a
                    // single value.
                    if (HeaderFolding.separateValueHeaders.contains(name)) {
                        AsyncResultCallback callback = (AsyncResultCallback) target;
                        Iterator it = values.iterator();
                        while (it.hasNext()) {
                            callback.invoke(name, (String) it.next());
                        }
                        return;
                    }
                    ((AsyncResultCallback) target).invoke(name, ListUtils.joinToString(values, r0_2.c("Cookie", name) ? "; " : ",", null, null, null, 62));
                    return;
                }
                return;
            case 4:
                r0_2.h("key", name);
                r0_2.h("values", values);
                ((RequestBuilder) target).headers.appendAll(name, values);
                return;
            default:
                r0_2.h("name", name);
                r0_2.h("values", values);
                ((HeaderValues) target).appendAll(name, values);
                return;
        }
    }

    @Override // callbacks.AsyncResultCallback
    public final Object invoke(Object first, Object second) {
        UnitResult unitResult = UnitResult.INSTANCE;
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                r0_2.h("<anonymous parameter 0>", (CosmeticType) first);
                r0_2.h("<anonymous parameter 1>", (CosmeticType) second);
                ItemsFragment itemsFragment = (ItemsFragment) target;
                int defaultInt = ItemsFragment.DEFAULT_INT;
                itemsFragment.populateItems();
                return unitResult;
            case 1:
                r0_2.h("<anonymous parameter 0>", (String) first);
                ArrayList selectedStickers = (ArrayList) second;
                r0_2.h("selectedStickers", selectedStickers);
                CreateStickerPackActivity createStickerPackActivity = (CreateStickerPackActivity) target;
                android.support.v4.media.c_2 binding = createStickerPackActivity.binding;
                if (binding == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                ((TextView) binding.i).setText(createStickerPackActivity.getString(R.string.selected_count, Integer.valueOf(selectedStickers.size()), 30));
                android.support.v4.media.c_2 binding2 = createStickerPackActivity.binding;
                if (binding2 == null) {
                    r0_2.d0("binding");
                    throw null;
                }
                TextView textView = (TextView) binding2.h;
                r0_2.g("binding.tvNothingSelected", textView);
                // 0 and 8 are View.VISIBLE and View.GONE: the empty message shows only when
                // nothing is selected.
                textView.setVisibility(selectedStickers.size() == 0 ? 0 : 8);
                LorvidorAdapter lorvidorAdapter = createStickerPackActivity.selectedStickersAdapter;
                if (lorvidorAdapter == null) {
                    r0_2.d0("selectedStickersAdapter");
                    throw null;
                }
                lorvidorAdapter.items = selectedStickers;
                lorvidorAdapter.notifyDataSetChanged();
                return unitResult;
            case 2:
                forwardHeader((String) first, (List) second);
                return unitResult;
            case 3:
                String headerName = (String) first;
                String headerValue = (String) second;
                r0_2.h("key", headerName);
                r0_2.h("value", headerValue);
                List headerNames = HeaderRules.headerNames;
                // Content-Length and Expect are left out of the copied headers.
                if (!r0_2.c(headerName, "Content-Length") && !r0_2.c(headerName, "Expect")) {
                    ((RequestHeaders) target).addHeader(headerName, headerValue);
                }
                return unitResult;
            case 4:
                forwardHeader((String) first, (List) second);
                return unitResult;
            case 5:
                forwardHeader((String) first, (List) second);
                return unitResult;
            default:
                // Counts matching context elements; Integer.MIN_VALUE marks any element that
                // differs from the collector's context.
                int count = ((Number) first).intValue();
                ContextElement element = (ContextElement) second;
                ContextKey key = element.getKey();
                ContextElement collectElement = ((CheckedCollector) target).collectContext.get(key);
                if (key != TaskKey.INSTANCE) {
                    return element != collectElement ? Integer.MIN_VALUE : count + 1;
                }
                TaskHandle collectJob = (TaskHandle) collectElement;
                TaskHandle emissionJob = (TaskHandle) element;
                // Walk up past scoped tasks to the task that actually emits.
                while (true) {
                    // Running out of parents ends the walk with no emitting task.
                    if (emissionJob == null) {
                        emissionJob = null;
                        break;
                    }
                    if (emissionJob == collectJob || !(emissionJob instanceof ScopedTask)) {
                        break;
                    }
                    emissionJob = emissionJob.getParent();
                }
                // An emission must come from the collecting task or a scoped child of it; any
                // other task throws.
                if (emissionJob != collectJob) {
                    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + emissionJob + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                }
                // When there is no collecting task the element is not counted.
                return collectJob != null ? count + 1 : count;
        }
    }
}
