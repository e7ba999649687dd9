/*
 * Handles the two toolbar buttons of the create-pack screen, picked by the action code: 0 goes
 * back, and any other value tries to create a pack from the selected images. Creation needs 3 to
 * 30 selections and allocates the next pack identifier from shared preferences. It wraps each
 * selected URL in a StickerBlueprint with one emoji and hands them to StickerPackCreator with a
 * StickerPackCallback.
 */
package app.stickers;

import android.content.Context;
import android.content.SharedPreferences;
import databinding.ShopOrStickerPackBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import callbacks.StickerPackCallback;

import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ToolbarClickListener implements View.OnClickListener {
    public final CreateStickerPackActivity activity;
    public final int action;

    public ToolbarClickListener(CreateStickerPackActivity createStickerPackActivity, int action) {
        this.action = action;
        this.activity = createStickerPackActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CreateStickerPackActivity activity = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // With no stickers adapter, or a count outside the range, the code falls through
                // to the toast below.
                if (activity.stickersAdapter != null) {
                    int size = activity.getStickersAdapter().selectedImages.size();
                    // Accepts 3 through 30 inclusive: 2 and 31 both show the toast, while 3 and 30
                    // proceed.
                    if (3 <= size && size < 31) {
                        ShopOrStickerPackBinding binding = activity.binding;
                        if (binding != null) {
                            ((LinearLayout) binding.e).setVisibility(View.VISIBLE);
                            ArrayList arrayList = new ArrayList();
                            for (String str : activity.getStickersAdapter().selectedImages) {
                                Intrinsics.checkNotNullExpressionValue(str, "stickerURL");
                                ArrayList emojis = new ArrayList();
                                // The messaging app takes a sticker only with one to three emojis.
                                emojis.add("\uD83C\uDFAE");
                                arrayList.add(new StickerBlueprint(str, emojis));
                            }
                            SharedPreferences sharedPreferences = activity.getSharedPreferences("stickerpack_identifier", Context.MODE_PRIVATE);
                            // The counter is read, incremented and saved before the creator runs,
                            // so the first pack gets identifier 1 and each later press gets a new
                            // number, even if creation then fails.
                            int nextIdentifier = sharedPreferences.getInt("current_identifier", 0) + 1;
                            sharedPreferences.edit().putInt("current_identifier", nextIdentifier).apply();
                            String identifier = String.valueOf(nextIdentifier);
                            String packName = "FN Track Pack " + identifier;
                            // The first selected URL doubles as the tray image source.
                            String firstSticker = activity.getStickersAdapter().selectedImages.get(0);
                            Intrinsics.checkNotNullExpressionValue(firstSticker, "stickersAdapter.selectedStickers[0]");
                            new StickerPackCreator(activity, identifier, packName, firstSticker, arrayList, new StickerPackCallback(identifier, packName, activity, 1));
                            return;
                        }
                        // Reached only when the binding was never set, and it throws.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                Toast.makeText(activity, activity.getString(R.string.min_allowed_stickers), Toast.LENGTH_LONG).show();
                return;
        }
    }
}
