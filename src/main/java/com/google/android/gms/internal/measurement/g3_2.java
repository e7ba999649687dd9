package com.google.android.gms.internal.measurement;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.viewbinding.ViewBindings;

import com.welbelix.standartstats.ui.stickers.StickerContentProvider;

/** The view-binding helper and the sticker-pack request, merged under the name the shrinker gave them. */
public final class g3_2 {
    private g3_2() {
    }

    /** The child view with this id, or null. */
    public static View m(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /**
     * Asks the messaging app to add the sticker pack {@code identifier}, which the app's sticker
     * provider serves; its answer goes to {@code launcher}'s callback.
     */
    public static void b(Context context, ActivityResultLauncher<Intent> launcher, String identifier, String name) {
        Intent intent = new Intent("com.whatsapp.intent.action.ENABLE_STICKER_PACK");
        intent.putExtra("sticker_pack_id", identifier);
        intent.putExtra("sticker_pack_authority", StickerContentProvider.AUTHORITY);
        intent.putExtra("sticker_pack_name", name);
        try {
            launcher.launch(intent);
        } catch (ActivityNotFoundException e) {
            // the messaging app is not installed
        }
    }
}
