/*
 * Holds the views of one sticker pack row: name, delete and add buttons, a nested preview list and
 * the extra-sticker count. It keeps the owning adapter so that binding and click handling can
 * reach its context, packs and launcher. The two buttons share StickerPackButtonListener, told
 * apart by action 0 for delete and 1 for add.
 */
package app.stickers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbelix.standartstats.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class StickerPackViewHolder extends ViewHolder {
    public final StickerPackAdapter adapter;
    public final RecyclerView stickersPreview;
    public final TextView stickerCount;
    public final TextView packName;
    public final ImageView deleteButton;
    public final ImageView addButton;

    /**
     * Each view is looked up once here; a missing id throws at the matching not-null check.
     */
    public StickerPackViewHolder(StickerPackAdapter stickerPackAdapter, View view) {
        super(view);
        this.adapter = stickerPackAdapter;
        View findViewById = view.findViewById(R.id.tv_sticker_pack_name);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tv_sticker_pack_name)");
        this.packName = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.iv_delete);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.iv_delete)");
        this.deleteButton = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.iv_add);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.iv_add)");
        this.addButton = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.rv_stickers_preview);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.rv_stickers_preview)");
        this.stickersPreview = (RecyclerView) findViewById4;
        View findViewById5 = view.findViewById(R.id.tv_sticker_count);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.tv_sticker_count)");
        this.stickerCount = (TextView) findViewById5;
        // Listeners are set once per holder, not on each bind, and read the pack position only
        // when clicked.
        this.deleteButton.setOnClickListener(new StickerPackButtonListener(stickerPackAdapter, this, 0));
        this.addButton.setOnClickListener(new StickerPackButtonListener(stickerPackAdapter, this, 1));
    }
}
