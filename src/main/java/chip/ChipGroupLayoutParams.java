/*
 * Plain margin layout parameters with no extra fields of their own, offering three constructors:
 * explicit width and height, values inflated from XML attributes, and a copy of other params.
 */
package chip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ChipGroupLayoutParams extends ViewGroup.MarginLayoutParams {
    public ChipGroupLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public ChipGroupLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChipGroupLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
