/*
 * Keeps a ChipGroup's q3_2 registry in step with the Chip children added to and removed from that
 * group, then passes each event on to previousListener if one is set. An added chip gets a
 * generated id if it has none, is put in the map under that id, and gets an internal checked
 * listener. A removed chip loses that listener, and its id leaves both collections. Events from
 * other parents, or for views that are not Chip, only reach previousListener.
 */
package chip;

import android.view.View;
import android.view.ViewGroup;

import callback.IndexedCallback;

import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import viewcompat.ViewIdGenerator;
import viewcompat.ViewRegistry;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    public final ChipGroup chipGroup;
    /**
     * Set from outside; each event reaches it after this class's own handling.
     */
    public ViewGroup.OnHierarchyChangeListener previousListener;

    public ChipGroupHierarchyListener(ChipGroup chipGroup2) {
        this.chipGroup = chipGroup2;
    }

    @Override
    public final void onChildViewAdded(View view, View view2) {
        ChipGroup chipGroup2 = this.chipGroup;
        if (view == chipGroup2 && (view2 instanceof Chip)) {
            // -1 is View.NO_ID. An id has to be assigned here because the chip is stored in the
            // map under its id.
            if (view2.getId() == -1) {
                WeakHashMap views = ViewRegistry.views;
                view2.setId(ViewIdGenerator.generateId());
            }
            q3_2 group = chipGroup2.F;
            Chip chip = (Chip) view2;
            ((Map) group.c).put(chip.getId(), chip);
            // A chip that is already checked when added goes to group.a at once, because no
            // checked-change event fires for its existing state.
            if (chip.isChecked()) {
                group.a(chip);
            }
            chip.setInternalOnCheckedChangeListener(new IndexedCallback(22, group));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.previousListener;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewAdded(view, view2);
        }
    }

    @Override
    public final void onChildViewRemoved(View view, View view2) {
        ChipGroup chipGroup2 = this.chipGroup;
        if (view == chipGroup2 && (view2 instanceof Chip)) {
            q3_2 group = chipGroup2.F;
            Chip chip = (Chip) view2;
            group.getClass();
            // Removal mirrors onChildViewAdded: the listener is cleared and the id is dropped from
            // both the map and the set.
            chip.setInternalOnCheckedChangeListener(null);
            ((Map) group.c).remove(Integer.valueOf(chip.getId()));
            ((Set) group.d).remove(Integer.valueOf(chip.getId()));
        }
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = this.previousListener;
        if (onHierarchyChangeListener != null) {
            onHierarchyChangeListener.onChildViewRemoved(view, view2);
        }
    }
}
