/*
 * Passes one checked-state change of a chip to two listeners in turn. First it goes to the
 * internal listener in chip.H, whose q3_2 target is updated and then has i() called when that
 * update returns true. Then it goes to the user listener in chip.G, with the same arguments.
 */
package chip;

import android.widget.CompoundButton;

import callback.IndexedCallback;

import com.google.android.gms.internal.measurement.q3_2;
import com.google.android.material.chip.Chip;

import widget.CheckedStateListener;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Chip chip = this.chip;
        CheckedStateListener internalListener = chip.H;
        if (internalListener != null) {
            IndexedCallback dispatcher = (IndexedCallback) internalListener;
            q3_2 group = (q3_2) dispatcher.target;
            // A checked chip goes through a(chip) and an unchecked one through k(chip, group.b).
            // i() runs only when that call returns true.
            if (z ? group.a(chip) : group.k(chip, group.b)) {
                ((q3_2) dispatcher.target).i();
            }
        }
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.G;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, z);
        }
    }
}
