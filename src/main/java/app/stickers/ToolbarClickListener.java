package app.stickers;

import android.content.SharedPreferences;
import android.support.v4.media.b_2;
import android.support.v4.media.c_2;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import callbacks.StickerPackCallback;

import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity;

import io.ktor.utils.io.r0_2;

import java.util.ArrayList;

/**
 * action 0 goes back. Any other value builds a pack from the selected images.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final CreateStickerPackActivity activity;
    public final int action;

    public ToolbarClickListener(CreateStickerPackActivity createStickerPackActivity, int i) {
        this.action = i;
        this.activity = createStickerPackActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CreateStickerPackActivity activity = this.activity;
        switch (this.action) {
            case 0:
                int i = CreateStickerPackActivity.stable;
                r0_2.h("this$0", activity);
                activity.onBackPressed();
                return;
            default:
                int i2 = CreateStickerPackActivity.stable;
                r0_2.h("this$0", activity);
                if (activity.stickersAdapter != null) {
                    int size = activity.getStickersAdapter().selectedImages.size();
                    // A pack needs 3 to 30 selected stickers. Outside that range, or with no
                    // adapter yet, a toast is shown instead.
                    if (3 <= size && size < 31) {
                        c_2 binding = activity.binding;
                        if (binding != null) {
                            ((LinearLayout) binding.e).setVisibility(0);
                            ArrayList arrayList = new ArrayList();
                            for (String str : (ArrayList<String>) activity.getStickersAdapter().selectedImages) {
                                r0_2.g("stickerURL", str);
                                ArrayList emojis = new ArrayList();
                                // The messaging app takes a sticker only with one to three emojis.
                                emojis.add("\uD83C\uDFAE");
                                arrayList.add(new StickerBlueprint(str, emojis));
                            }
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("stickerpack_identifier", 0);
                            // Pack identifiers come from a counter kept in preferences. It starts
                            // at 1 because the stored default is 0, and it is written before the
                            // pack is built, so every attempt uses up a number.
                            int nextIdentifier = sharedPreferences.getInt("current_identifier", 0) + 1;
                            sharedPreferences.edit().putInt("current_identifier", nextIdentifier).apply();
                            String identifier = String.valueOf(nextIdentifier);
                            String packName = b_2.i("FN Track Pack ", identifier);
                            // The first selected image doubles as the tray image.
                            Object firstSticker = activity.getStickersAdapter().selectedImages.get(0);
                            r0_2.g("stickersAdapter.selectedStickers[0]", firstSticker);
                            new StickerPackCreator(activity, identifier, packName, (String) firstSticker, arrayList, new StickerPackCallback(identifier, packName, activity, 1));
                            return;
                        }
                        // Binding is not set yet, so this raises the uninitialized-property error.
                        // The throw null after it only satisfies the compiler.
                        r0_2.d0("binding");
                        throw null;
                    }
                }
                Toast.makeText(activity, activity.getString(R.string.min_allowed_stickers), 1).show();
                return;
        }
    }
}
