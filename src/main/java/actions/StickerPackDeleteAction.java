/*
 * Deletes one sticker pack when invoked. It takes the pack at the holder's current adapter
 * position and drops that pack's entry from the contents JSON in internal storage. It then deletes
 * the files in the pack's folder and the folder itself, and makes the adapter reload its packs.
 * The JSON is rewritten before any file is touched, so a read, parse or write failure, rethrown
 * unchecked, leaves the folder and the list unchanged.
 */
package actions;

import app.stickers.StickerPack;
import app.stickers.StickerPackAdapter;
import app.stickers.StickerPackViewHolder;

import kotlin.jvm.functions.Function0;

import util.InternalFiles;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A sticker-pack list action run later (from the delete dialog); kind 2 deletes the holder's pack:
 * its entry in contents.json and its folder, then reloads the list.
 */
public final class StickerPackDeleteAction implements Function0 {
    public final StickerPackAdapter adapter;
    public final int kind;
    public final StickerPackViewHolder holder;

    public StickerPackDeleteAction(StickerPackAdapter adapter, int kind, StickerPackViewHolder holder) {
        this.adapter = adapter;
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // The position is read when the action runs, not when it was created, so it must still
        // index a pack in the adapter's list.
        String identifier = ((StickerPack) this.adapter.packs.get(this.holder.getBindingAdapterPosition())).identifier;
        try {
            JSONObject contentsJson = new JSONObject(InternalFiles.readText("/sticker_asset/contents.json"));
            JSONArray packs = contentsJson.getJSONArray("sticker_packs");
            for (int i = 0; i < packs.length(); i++) {
                if (Intrinsics.areEqual(identifier, packs.getJSONObject(i).getString("identifier"))) {
                    // Only the first matching entry is removed; the break also stops the loop from
                    // skipping the entry that shifts into slot i.
                    packs.remove(i);
                    break;
                }
            }
            InternalFiles.writeText("/sticker_asset/contents.json", contentsJson.toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // listFiles yields null for a missing or unreadable folder, so the loop is then skipped;
        // subfolders are not emptied, and a folder that still holds anything is not deleted.
        File folder = new File(InternalFiles.internalPath, "/sticker_asset/" + identifier);
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        folder.delete();
        this.adapter.loadPacks();
        return Unit.INSTANCE;
    }
}
