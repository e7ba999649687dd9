package i9;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import outcome.UnitResult;

import b8.LorvidorBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.islands.IslandsFragment;

import app.list.IslandAdapter;

import io.ktor.utils.io.r0_2;

import java.util.ArrayList;

import mc.Predicate2;

import nc.LambdaBase;

import org.json.JSONArray;
import org.json.JSONObject;

import tc.IslandActions;

/**
 * One callback class handles three request outcomes, chosen by action.
 */
public final class IslandsCallback extends LambdaBase implements Predicate2 {

    // 0: featured list loaded, 1: lookup failed, otherwise: single island loaded
    public final int action;
    public final IslandsFragment fragment;

    public IslandsCallback(IslandsFragment fragment, int action) {
        super(1);
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Handles success payloads: action 0 expects a "featured" array, any other action expects an
     * "island" object.
     */
    public final void invoke(JSONObject json) {
        try {
            int action = this.action;
            IslandsFragment fragment = this.fragment;
            switch (action) {
                case 0: {
                    r0_2.h("json", json);
                    // A missing key throws JSONException, which is rethrown unchecked below.
                    JSONArray array = json.getJSONArray("featured");
                    ArrayList islands = new ArrayList();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject islandJson = array.getJSONObject(i);
                        r0_2.g("islandJson", islandJson);
                        // Every island is parsed in order; a single malformed entry aborts the
                        // whole list.
                        islands.add(fragment.parseIsland(islandJson));
                    }
                    int i2 = IslandsFragment.stable;
                    fragment.getClass();
                    IslandAdapter islandAdapter = new IslandAdapter(1, islands);
                    LorvidorBinding lorvidorBinding = fragment.binding;
                    if (lorvidorBinding != null) {
                        ((RecyclerView) lorvidorBinding.g).setAdapter(islandAdapter);
                        LorvidorBinding lorvidorBinding2 = fragment.binding;
                        if (lorvidorBinding2 != null) {
                            LinearLayout linearLayout = (LinearLayout) lorvidorBinding2.f;
                            // The loading indicator is hidden only after the adapter is set; on a
                            // parse error it stays visible.
                            linearLayout.setVisibility(8);
                            return;
                        }
                        r0_2.d0("binding");
                        throw null;
                    }
                    r0_2.d0("binding");
                    throw null;
                }
                default: {
                    r0_2.h("json", json);
                    LorvidorBinding lorvidorBinding3 = fragment.binding;
                    if (lorvidorBinding3 != null) {
                        LinearLayout linearLayout2 = (LinearLayout) lorvidorBinding3.f;
                        // The loading indicator is hidden before parsing, so it is gone even if
                        // the "island" key is missing.
                        linearLayout2.setVisibility(8);
                        JSONObject islandJson2 = json.getJSONObject("island");
                        r0_2.g("islandJson", islandJson2);
                        IslandActions.showIsland(fragment.I(), fragment.parseIsland(islandJson2));
                        return;
                    }
                    r0_2.d0("binding");
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows unchanged so JSON errors reach the caller without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        UnitResult unit = UnitResult.INSTANCE;
        switch (this.action) {
            case 0:
                invoke((JSONObject) obj);
                return unit;
            // Action 1 receives a throwable, not JSON, and flags the code field as wrong.
            case 1: {
                Throwable it = (Throwable) obj;
                r0_2.h("it", it);
                LorvidorBinding lorvidorBinding = this.fragment.binding;
                if (lorvidorBinding != null) {
                    ((LinearLayout) lorvidorBinding.f).setVisibility(8);
                    ((TextInputEditText) lorvidorBinding.d).setError(this.fragment.n(R.string.wrong_island_code));
                    return unit;
                }
                r0_2.d0("binding");
                throw null;
            }
            // Any action other than 0 or 1 is treated as a single-island success.
            default:
                invoke((JSONObject) obj);
                return unit;
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T erases at runtime, so any throwable passes through as is.
        throw (T) thrown;
    }
}
