/*
 * Exposes a Material Chip to accessibility services as virtual views: id 0 for the chip itself
 * and, when present, id 1 for its close icon. collectVirtualViews decides whether id 1 exists.
 * populateNodeForVirtualView fills each node, giving the close icon a description, bounds, a click
 * action and the chip's enabled state.
 */
package chip;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import accessibility.NodeAction;
import accessibility.NodeInfo;

import com.google.android.material.chip.Chip;
import com.welbelix.standartstats.R;

import customview.VirtualViewHelper;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    /**
     * chip2 is the chip that is described; chip3 is handed to the base helper.
     */
    public ChipAccessibilityHelper(Chip chip2, Chip chip3) {
        super(chip3);
        this.chip = chip2;
    }

    @Override
    public final void collectVirtualViews(ArrayList arrayList) {
        // z ends false only when the content drawable exists and shows its close icon. Id 1 is
        // added only in that case, only if chip.F is set, and only if chip.c() returns true.
        boolean z = true;
        arrayList.add(Integer.valueOf(0));
        Rect rect = Chip.V;
        Chip chip2 = this.chip;
        if (chip2.c()) {
            ChipContentDrawable drawable = this.chip.C;
            if (!(drawable == null || !drawable.closeIconVisible)) {
                z = false;
            }
            if (!z && this.chip.F != null) {
                arrayList.add(Integer.valueOf(1));
            }
        }
    }

    @Override
    public final void populateNodeForVirtualView(int i, NodeInfo node) {
        AccessibilityNodeInfo accessibilityNodeInfo = node.info;
        if (i == 1) {
            Chip chip2 = this.chip;
            CharSequence closeIconContentDescription = chip2.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = this.chip.getText();
                // Falls back to a formatted string built from the chip text. Empty text is
                // replaced by "" and the result is trimmed.
                accessibilityNodeInfo.setContentDescription(this.chip.getContext().getString(R.string.mtrl_chip_close_icon_content_description, new Object[]{TextUtils.isEmpty(text) ? "" : text}).trim());
            }
            accessibilityNodeInfo.setBoundsInParent(Chip.a(chip2));
            node.addAction(NodeAction.CLICK);
            accessibilityNodeInfo.setEnabled(this.chip.isEnabled());
        } else {
            // Every id other than 1, including 0, gets an empty description and the Chip.V bounds.
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.V);
        }
    }
}
