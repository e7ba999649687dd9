package intents;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.welbelix.standartstats.ui.stickers.StickerContentProvider;

/** The request to the messaging app to add one of the app's sticker packs. */
public final class StickerPackRequest {
    private StickerPackRequest() {
    }

    /**
     * Asks the messaging app to add the sticker pack {@code identifier}, which the app's sticker
     * provider serves; its answer goes to {@code launcher}'s callback.
     */
    public static void launch(Context context, ActivityResultLauncher<Intent> launcher, String identifier, String name) {
        // These action and extra names are the messaging app's fixed interface. Renaming any of
        // them breaks the request.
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
