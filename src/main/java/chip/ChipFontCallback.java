/*
 * Handles the result of an asynchronous font load for one of two targets, chosen by kind. When
 * kind is 0 the target is a Chip: a retrieved font re-sets its text and requests layout and
 * redraw, and a failure is ignored. For any other kind the target is a TextHelper: a failure, or a
 * retrieval with z false, marks its size dirty and notifies its listener.
 */
package chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import font.FontLoadCallback;

import widget.TextHelper;
import widget.TextSizeListener;

public final class ChipFontCallback extends FontLoadCallback {
    public final int kind;
    public final Object target;

    public ChipFontCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                Chip chip = (Chip) obj;
                ChipContentDrawable drawable = chip.C;
                // The text comes from the drawable when drawsText is set, and from the chip's own
                // text otherwise.
                chip.setText(drawable.drawsText ? drawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // When z is true a TextHelper is left untouched.
                if (!z) {
                    TextHelper helper = (TextHelper) obj;
                    helper.sizeDirty = true;
                    // If get() returns null, the size stays marked dirty and no one is notified.
                    TextSizeListener listener = (TextSizeListener) helper.listenerRef.get();
                    if (listener != null) {
                        listener.onTextSizeChanged();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        switch (this.kind) {
            case 0:
                return;
            default:
                TextHelper helper = (TextHelper) this.target;
                helper.sizeDirty = true;
                TextSizeListener listener = (TextSizeListener) helper.listenerRef.get();
                if (listener != null) {
                    listener.onTextSizeChanged();
                    return;
                }
                return;
        }
    }
}
