/*
 * ViewModel holding the create-pack activity and a map from section name to lists of image URLs.
 */
package app.stickers;

import androidx.lifecycle.ViewModel;

import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class StickerPackViewModel extends ViewModel {
    /**
     * LinkedHashMap keeps sections in insertion order.
     */
    public final LinkedHashMap<String, ArrayList<String>> stickerMap;
    public final CreateStickerPackActivity activity;

    public StickerPackViewModel(CreateStickerPackActivity createStickerPackActivity) {
        this.activity = createStickerPackActivity;
        this.stickerMap = new LinkedHashMap();
    }
}
