/*
 * Handles the outcomes of the islands network requests with one Function1 class whose action field
 * picks the branch. The generic invoke dispatches on it: action 1 treats its argument as a
 * Throwable and marks the search field, and every other action casts it to a JSONObject and hands
 * it to the typed invoke. There, action 0 turns the featured array into the list's adapter and
 * action 2 shows a single island.
 */
package ui.islands;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import databinding.FragmentIslandsBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.islands.IslandsFragment;

import app.list.IslandAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;
import org.json.JSONObject;


public final class IslandsCallback extends Lambda implements Function1 {

    // 0: featured list loaded, 1: lookup failed, otherwise: single island loaded
    public final int action;
    public final IslandsFragment fragment;

    public IslandsCallback(IslandsFragment fragment, int action) {
        super(1);
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Checked JSON exceptions, such as one for a missing key, leave through sneakyThrow unchanged
     * instead of being wrapped.
     */
    public final void invoke(JSONObject json) {
        try {
            int action = this.action;
            IslandsFragment fragment = this.fragment;
            switch (action) {
                case 0: {
                    Intrinsics.checkNotNullParameter(json, "json");
                    // Each array entry becomes one Island in the same order, so a three-entry
                    // array gives a three-item list and an empty array gives an empty list. If the
                    // featured key is missing, the exception escapes before the loading view is
                    // hidden.
                    JSONArray array = json.getJSONArray("featured");
                    ArrayList islands = new ArrayList();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject islandJson = array.getJSONObject(i);
                        Intrinsics.checkNotNullExpressionValue(islandJson, "islandJson");
                        islands.add(fragment.parseIsland(islandJson));
                    }
                    fragment.getClass();
                    IslandAdapter islandAdapter = new IslandAdapter(1, islands);
                    FragmentIslandsBinding binding = fragment.binding;
                    if (binding != null) {
                        ((RecyclerView) binding.rvIslandList).setAdapter(islandAdapter);
                        FragmentIslandsBinding binding2 = fragment.binding;
                        if (binding2 != null) {
                            LinearLayout linearLayout = (LinearLayout) binding2.llLoading;
                            linearLayout.setVisibility(View.GONE);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                default: {
                    Intrinsics.checkNotNullParameter(json, "json");
                    FragmentIslandsBinding binding3 = fragment.binding;
                    if (binding3 != null) {
                        // Here the loading view is hidden before parsing, so it is gone even when
                        // the island key is missing and parsing throws.
                        LinearLayout linearLayout2 = (LinearLayout) binding3.llLoading;
                        linearLayout2.setVisibility(View.GONE);
                        JSONObject islandJson2 = json.getJSONObject("island");
                        Intrinsics.checkNotNullExpressionValue(islandJson2, "islandJson");
                        // requireContext throws if the fragment is no longer attached when the
                        // response arrives.
                        IslandActions.showIsland(fragment.requireContext(), fragment.parseIsland(islandJson2));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Action 1 is the only branch that reads its argument as a Throwable; calling an action 0
        // or 2 instance with a Throwable fails the JSONObject cast.
        switch (this.action) {
            case 0:
                invoke((JSONObject) obj);
                return unit;
            case 1: {
                Throwable it = (Throwable) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                FragmentIslandsBinding binding = this.fragment.binding;
                if (binding != null) {
                    ((LinearLayout) binding.llLoading).setVisibility(View.GONE);
                    ((TextInputEditText) binding.etSearchIsland).setError(this.fragment.getString(R.string.wrong_island_code));
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default:
                invoke((JSONObject) obj);
                return unit;
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
