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

import collections.EmptyList;
import collections.ListUtils;

import com.welbelix.standartstats.R;

import io.ktor.utils.io.r0_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import parsing.JsonParsers;
import recycler.BaseAdapter;
import recycler.BaseViewHolder;

/**
 * Lists the packs stored in the internal contents.json. It starts empty and loads synchronously in
 * the constructor.
 */
public final class StickerPackAdapter extends BaseAdapter {
    public List packs;
    public final Application application;
    public final ActivityResultLauncher addPackLauncher;
    public final Context context;

    public StickerPackAdapter(Context context, Application application, ActivityResultLauncher addPackLauncher) {
        this.context = context;
        this.application = application;
        this.addPackLauncher = addPackLauncher;
        this.packs = EmptyList.INSTANCE;
        loadPacks();
    }

    public final void loadPacks() {
        try {
            String str = r0_2.a;
            // The internal path must be set before this adapter is created, otherwise the
            // uninitialized-property error is raised.
            if (str == null) {
                r0_2.d0("internalPath");
                throw null;
            }
            File file = new File(str.concat("/sticker_asset/contents.json"));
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
                // A missing file means no packs yet, rather than an error.
                this.packs = new ArrayList(0);
            }
            notifyDataSetChanged();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final int getItemCount() {
        return this.packs.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        StickerPackViewHolder stickerPackViewHolder = (StickerPackViewHolder) baseViewHolder;
        StickerPack stickerPack = (StickerPack) this.packs.get(position);
        r0_2.h("pack", stickerPack);
        stickerPackViewHolder.packName.setText(stickerPack.name);
        StickerPackAdapter stickerPackAdapter = stickerPackViewHolder.adapter;
        Context context = stickerPackAdapter.context;
        String identifier = stickerPack.identifier;
        r0_2.g("pack.identifier", identifier);
        r0_2.h("context", context);
        // Asks WhatsApp's provider whether this app's provider has the pack. A null cursor or a
        // missing row counts as not whitelisted.
        Uri uri = new Uri.Builder().scheme("content").authority("com.whatsapp.provider.sticker_whitelist_check").appendPath("is_whitelisted").appendQueryParameter("authority", "com.welbelix.standartstats.ui.stickers.StickerContentProvider").appendQueryParameter("identifier", identifier).build();
        r0_2.g("Builder().scheme(Content\u2026ier\", identifier).build()", uri);
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        boolean whitelisted = false;
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    whitelisted = cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1;
                }
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    r0_2.i(cursor, th);
                }
            }
        }
        r0_2.i(cursor, null);
        ImageView imageView = stickerPackViewHolder.deleteButton;

        // Delete shows only for whitelisted packs.
        imageView.setVisibility(whitelisted ? View.VISIBLE : View.GONE);
        ImageView imageView2 = stickerPackViewHolder.addButton;
        // Add shows only when delete is hidden.
        imageView2.setVisibility(whitelisted ? View.GONE : View.VISIBLE);

        TextView textView = stickerPackViewHolder.stickerCount;
        // The preview strip takes 5 stickers, and the label counts the rest. Example: 8 stickers
        // shows "+3", while exactly 5 shows "+0".
        if (stickerPack.stickers.size() >= 5) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("+" + (stickerPack.stickers.size() - 5));
        } else {
            textView.setVisibility(View.INVISIBLE);
        }

        List list = stickerPack.stickers;
        r0_2.g("pack.stickers", list);
        LorvidorAdapter previewAdapter = new LorvidorAdapter(stickerPackViewHolder.adapter.context, identifier, ListUtils.take(list, 5));
        stickerPackViewHolder.stickersPreview.setAdapter(previewAdapter);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        r0_2.h("parent", recyclerView);
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.view_sticker_pack, recyclerView, false);
        r0_2.g("from(context).inflate(R.\u2026cker_pack, parent, false)", inflate);
        return new StickerPackViewHolder(this, inflate);
    }
}
