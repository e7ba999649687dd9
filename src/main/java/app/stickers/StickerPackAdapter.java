/*
 * Lists sticker packs read from contents.json in the app's internal sticker_asset folder. The
 * constructor loads right away, and loadPacks can be called again to reread the file and refresh
 * the whole list. Each bind asks the messaging app's whitelist-check content provider whether the
 * pack is already added. It then shows either the delete or the add button, a count of stickers
 * beyond five, and a nested preview of the first five.
 */
package app.stickers;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.JsonReader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.RecyclerView;

import app.lorvidor.ui.LorvidorAdapter;

import kotlin.collections.CollectionsKt;

import com.welbelix.standartstats.R;

import util.InternalFiles;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import parsing.JsonParsers;
import recycler.BaseAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class StickerPackAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getItemCount works even before loadPacks assigns the parsed
     * packs.
     */
    public List packs;
    public final Application application;
    public final ActivityResultLauncher addPackLauncher;
    public final Context context;

    public StickerPackAdapter(Context context, Application application, ActivityResultLauncher addPackLauncher) {
        this.context = context;
        this.application = application;
        this.addPackLauncher = addPackLauncher;
        this.packs = CollectionsKt.emptyList();
        loadPacks();
    }

    public final void loadPacks() {
        try {
            // internalPath must be set before this adapter is built; if it is null, the call
            // throws an uninitialized-property exception.
            String str = InternalFiles.internalPath;
            if (str == null) {
                Intrinsics.throwUninitializedPropertyAccessException("internalPath");
                throw null;
            }
            File file = new File(str.concat("/sticker_asset/contents.json"));
            // A missing file gives an empty list rather than an error.
            if (file.exists()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                JsonReader jsonReader = new JsonReader(inputStreamReader);
                try {
                    this.packs = JsonParsers.readStickerPacks(jsonReader);
                } finally {
                    jsonReader.close();
                }
            } else {
                this.packs = new ArrayList(0);
            }
            notifyDataSetChanged();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler treat a checked exception as unchecked; the
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    @Override
    public final int getItemCount() {
        return this.packs.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder baseViewHolder, int position) {
        StickerPackViewHolder stickerPackViewHolder = (StickerPackViewHolder) baseViewHolder;
        StickerPack stickerPack = (StickerPack) this.packs.get(position);
        Intrinsics.checkNotNullParameter(stickerPack, "pack");
        stickerPackViewHolder.packName.setText(stickerPack.name);
        StickerPackAdapter stickerPackAdapter = stickerPackViewHolder.adapter;
        Context context = stickerPackAdapter.context;
        String identifier = stickerPack.identifier;
        Intrinsics.checkNotNullExpressionValue(identifier, "pack.identifier");
        Intrinsics.checkNotNullParameter(context, "context");
        // Builds a content URI that names this app's sticker provider authority and the pack
        // identifier as query parameters.
        Uri uri = new Uri.Builder().scheme("content").authority("com.whatsapp.provider.sticker_whitelist_check").appendPath("is_whitelisted").appendQueryParameter("authority", "com.welbelix.standartstats.ui.stickers.StickerContentProvider").appendQueryParameter("identifier", identifier).build();
        Intrinsics.checkNotNullExpressionValue(uri, "Builder().scheme(Content\u2026ier\", identifier).build()");
        // This runs a synchronous provider query on every bind; a null cursor, as when no provider
        // answers the authority, leaves whitelisted false.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        boolean whitelisted = false;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Only a first row whose result column equals 1 counts as whitelisted; a
                    // missing result column throws.
                    whitelisted = cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(cursor, th);
                }
            }
        }
        CloseableKt.closeFinally(cursor, null);
        ImageView imageView = stickerPackViewHolder.deleteButton;

        // Delete shows only for whitelisted packs.
        imageView.setVisibility(whitelisted ? View.VISIBLE : View.GONE);
        ImageView imageView2 = stickerPackViewHolder.addButton;
        // Add shows only when delete is hidden.
        imageView2.setVisibility(whitelisted ? View.GONE : View.VISIBLE);

        TextView textView = stickerPackViewHolder.stickerCount;
        // Counts stickers beyond the five shown in the preview: 7 stickers read +2, and exactly 5
        // reads +0. Below five the label is INVISIBLE, so its space stays in the row.
        if (stickerPack.stickers.size() >= 5) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("+" + (stickerPack.stickers.size() - 5));
        } else {
            textView.setVisibility(View.INVISIBLE);
        }

        List list = stickerPack.stickers;
        Intrinsics.checkNotNullExpressionValue(list, "pack.stickers");
        // A new preview adapter is made on every bind, and take(list, 5) passes at most the first
        // five stickers.
        LorvidorAdapter previewAdapter = new LorvidorAdapter(stickerPackViewHolder.adapter.context, identifier, CollectionsKt.take(list, 5));
        stickerPackViewHolder.stickersPreview.setAdapter(previewAdapter);
    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.view_sticker_pack, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.\u2026cker_pack, parent, false)");
        return new StickerPackViewHolder(this, inflate);
    }
}
