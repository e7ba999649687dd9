/*
 * Holds a menu list's state: data keeps the context, payload keeps the menu item list, and the
 * constructor fixes viewType at 2. Each method switches on viewType but has only a default branch,
 * so every view type takes the same path. The item count is the list's size, and each new row
 * inflates ayp_menu_item into a MenuItemViewHolder.
 */
package app.stats.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welbelix.standartstats.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import menu.MenuItemViewHolder;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/**
 * Not built (listed in the pom's app.excluded): a copy of android-youtube-player's
 * core.ui.menu.defaultMenu.MenuAdapter (viewType 2, layout ayp_menu_item), which shared one class
 * with ChallengeListAdapter. Kept here unchanged; the real library artifact supplies it.
 */
final class ChallengeListAdapterLibrary {
    public final Object data;
    public Object payload;
    public final int viewType;

    /**
     * The int argument is not stored, so viewType is 2 whatever is passed.
     */
    public ChallengeListAdapter(Context context, ArrayList arrayList, int i) {
        // Both arguments are checked before any field is set, so a null one fails with its
        // parameter name in the message.
        Checks:
        {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(arrayList, "menuItems");
        }
        this.viewType = 2;
        this.data = context;
        this.payload = arrayList;
    }

    public final int getItemCount() {
        switch (this.viewType) {
            default:
                // payload is public and cast to List on every call, so assigning a non-list to it
                // makes this throw.
                return ((List) this.payload).size();
        }
    }

    public final void onBindViewHolder(ViewHolder baseViewHolder, int i) {
        switch (this.viewType) {
            default:
                MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) baseViewHolder;
                android.support.v4.media.b_2.t(((List) this.payload).get(i));
                throw null;
        }
    }

    public final ViewHolder onCreateViewHolder(RecyclerView recyclerView, int i) {
        switch (this.viewType) {
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                // Inflated with attachToRoot false, since RecyclerView attaches the row itself.
                View inflate3 = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.ayp_menu_item, recyclerView, false);
                Intrinsics.checkNotNullExpressionValue(inflate3, "view");
                return new MenuItemViewHolder(inflate3);
        }
    }
}
