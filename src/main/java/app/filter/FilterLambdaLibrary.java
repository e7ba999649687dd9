// Library branches moved out of FilterLambda.java unchanged: copies of library internals that the
// real artifacts replace. This file is not built (see the pom's exclusion list).

import http.HeaderRules;
import http.RequestBuilder;

import collections.ListUtils;


import context.ContextElement;
import context.ContextKey;

import coroutines.TaskHandle;
import coroutines.TaskKey;



import engine.RequestHeaders;

import flow.CheckedCollector;

import headers.HeaderValues;

import scopes.ScopedTask;

import java.util.Iterator;
import java.util.List;

import content.HeaderFolding;


 * One callback type whose behaviour depends on mode: refresh items, update the sticker selection,
 * forward headers, or check flow context.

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
                Intrinsics.checkNotNullParameter(name, "key");
                Intrinsics.checkNotNullParameter(values, "values");
                List headerNames = HeaderRules.headerNames;
                // Content-Length and Content-Type are dropped here.
                if (!Intrinsics.areEqual("Content-Length", name) && !Intrinsics.areEqual("Content-Type", name)) {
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
                    ((AsyncResultCallback) target).invoke(name, ListUtils.joinToString(values, Intrinsics.areEqual("Cookie", name) ? "; " : ",", null, null, null, 62));
                    return;
                }
                return;
            case 4:
                Intrinsics.checkNotNullParameter(name, "key");
                Intrinsics.checkNotNullParameter(values, "values");
                ((RequestBuilder) target).headers.appendAll(name, values);
                return;
            default:
                Intrinsics.checkNotNullParameter(name, "name");
                Intrinsics.checkNotNullParameter(values, "values");
                ((HeaderValues) target).appendAll(name, values);
                return;
        }

            case 2:
                forwardHeader((String) first, (List) second);
                return unitResult;
            case 3:
                String headerName = (String) first;
                String headerValue = (String) second;
                Intrinsics.checkNotNullParameter(headerName, "key");
                Intrinsics.checkNotNullParameter(headerValue, "value");
                List headerNames = HeaderRules.headerNames;
                // Content-Length and Expect are left out of the copied headers.
                if (!Intrinsics.areEqual(headerName, "Content-Length") && !Intrinsics.areEqual(headerName, "Expect")) {
                    ((RequestHeaders) target).addHeader(headerName, headerValue);
                }
                return unitResult;
            case 4:
                forwardHeader((String) first, (List) second);
                return unitResult;
            case 5:
                forwardHeader((String) first, (List) second);
                return unitResult;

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

