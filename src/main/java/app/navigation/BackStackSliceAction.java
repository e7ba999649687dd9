/*
 * A one-argument callback for a back stack entry. It sets a shared handled flag and cuts the back
 * stack from a shared cursor through that entry. It then moves the cursor just past the entry and
 * passes the destination, arguments, entry and slice to navController.navigateInSlice.
 */
package app.navigation;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class BackStackSliceAction extends runtime.LambdaBase implements kotlin.jvm.functions.Function1 {
    public final runtime.ShopState handled;
    public final List backStack;
    public final runtime.IntHolder cursor;
    public final NavController navController;
    public final Bundle args;

    public BackStackSliceAction(runtime.ShopState handled, ArrayList backStack, runtime.IntHolder cursor, NavController navController, Bundle args) {
        super(1);
        this.handled = handled;
        this.backStack = backStack;
        this.cursor = cursor;
        this.navController = navController;
        this.args = args;
    }

    @Override
    public final Object invoke(Object obj) {
        RequestTags entry = (RequestTags) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "entry");
        // The flag is set before the lookup, so it is set even when the entry is not in the back
        // stack.
        this.handled.value = true;
        List backStack = this.backStack;
        int indexOf = backStack.indexOf(entry);
        List list;
        if (indexOf != -1) {
            runtime.IntHolder cursor = this.cursor;
            int start = cursor.value;
            int next = indexOf + 1;
            // Example: cursor 2 with the entry at index 4 gives subList(2, 5), covering indices 2
            // to 4, and the cursor becomes 5. The cursor must not exceed indexOf + 1, or subList
            // throws IndexOutOfBoundsException.
            list = backStack.subList(start, next);
            cursor.value = next;
        } else {
            // If the entry is absent, the slice is empty and the cursor stays unchanged.
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        NavDestination destination = entry.destination;
        navController.navigateInSlice(destination, args, entry, list);
        return kotlin.Unit.INSTANCE;
    }
}
