/*
 * Adds a new sticker pack entry to contents.json and starts the image downloads it needs. If the
 * identifier is already in sticker_packs, nothing is written and the callback runs at once.
 * Otherwise it builds the pack JSON and launches a 96-pixel PNG tray download plus one 512-pixel
 * WebP download per blueprint. Each download runs in its request's viewModelScope with this
 * creator as listener; the entry is then appended and the file written back, all inside the
 * constructor.
 */
package app.stickers;

import android.content.Context;

import callbacks.StickerPackCallback;

import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity;

import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.functions.Function0;

import util.InternalFiles;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StickerPackCreator {
    /**
     * Starts at 0; nothing in the constructor changes it.
     */
    public int pendingDownloads;
    public final Function0 callback;
    public final Context context;
    public final String identifier;
    public final String name;
    public final ArrayList stickers;

    public StickerPackCreator(CreateStickerPackActivity createStickerPackActivity, String identifier, String name, String trayImageUrl, ArrayList stickers, StickerPackCallback stickerPackCallback) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(name, "name");
        this.context = createStickerPackActivity;
        this.identifier = identifier;
        this.name = name;
        this.stickers = stickers;
        this.callback = stickerPackCallback;
        try {
            // contents.json must already exist and hold a sticker_packs array; otherwise reading
            // or parsing throws, and the error is rethrown unchanged.
            JSONObject contentsJson = new JSONObject(InternalFiles.readText("/sticker_asset/contents.json"));
            JSONArray packs = contentsJson.getJSONArray("sticker_packs");
            int length = packs.length();
            boolean exists = false;
            // The loop scans every entry without stopping early; any match sets exists.
            for (int i = 0; i < length; i++) {
                if (Intrinsics.areEqual(this.identifier, packs.getJSONObject(i).getString("identifier"))) {
                    exists = true;
                }
            }
            if (!exists) {
                JSONObject packJson = new JSONObject();
                packJson.put("identifier", this.identifier);
                packJson.put("name", this.name);
                packJson.put("image_data_version", "1");
                packJson.put("avoid_cache", true);
                packJson.put("publisher", "FN Track");
                packJson.put("publisher_email", "contact@publisher.example");
                packJson.put("publisher_website", "");
                packJson.put("privacy_policy_website", "");
                packJson.put("license_agreement_website", "");
                // File names derive from the identifier: for identifier 3 the tray is 3_tray.png
                // and the stickers are 3_0.webp, 3_1.webp and so on, matching the image_file
                // values written below.
                String trayFile = this.identifier + "_tray.png";
                StickerDownloadRequest trayRequest = new StickerDownloadRequest(trayImageUrl, this.identifier, trayFile, false, 96, this);
                // Downloads start before the JSON is written and run in coroutines, so the file
                // may list images that are not yet on disk.
                BuildersKt.launch(ViewModelKt.getViewModelScope(trayRequest), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StickerSyncTask(trayRequest));
                packJson.put("tray_image_file", trayFile);
                JSONArray stickersJson = new JSONArray();
                int index = 0;
                for (StickerBlueprint stickerBlueprint : (ArrayList<StickerBlueprint>) this.stickers) {
                    String fileName = this.identifier + "_" + index + ".webp";
                    StickerDownloadRequest stickerRequest = new StickerDownloadRequest(stickerBlueprint.imageUrl, this.identifier, fileName, true, 512, this);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(stickerRequest), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StickerSyncTask(stickerRequest));
                    JSONObject stickerJson = new JSONObject();
                    stickerJson.put("image_file", fileName);
                    stickerJson.put("emojis", new JSONArray(stickerBlueprint.emojis));
                    stickersJson.put(stickerJson);
                    index++;
                }
                packJson.put("stickers", stickersJson);
                // The array is fetched again from contentsJson, the same object as packs, so the
                // new entry lands in the tree that is serialized next.
                contentsJson.getJSONArray("sticker_packs").put(packJson);
                String json = contentsJson.toString();
                Intrinsics.checkNotNullExpressionValue(json, "contentsJson.toString()");
                InternalFiles.writeText("/sticker_asset/contents.json", json);
                return;
            }
            // Reached only when the pack already exists.
            this.callback.invoke();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
