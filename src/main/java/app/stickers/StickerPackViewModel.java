package app.stickers;

import androidx.lifecycle.z0_2;

import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Holds the image groups for the sticker picker. It is a LinkedHashMap so the group order stays
 * stable for the adapter.
 */
public final class StickerPackViewModel extends z0_2 {
    public final LinkedHashMap<String, ArrayList<String>> stickerMap;
    public final CreateStickerPackActivity activity;

    public StickerPackViewModel(CreateStickerPackActivity createStickerPackActivity) {
        this.activity = createStickerPackActivity;
        this.stickerMap = new LinkedHashMap();
    }
}
