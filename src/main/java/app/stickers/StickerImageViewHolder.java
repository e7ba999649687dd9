/*
 * Holds one selectable image cell: the image and an overlay icon marking it as added, both found
 * by id in the inflated view. Each click on the cell is forwarded, together with this holder, to
 * the given LorvidorAdapter.
 */
package app.stickers;

import android.view.View;
import android.widget.ImageView;

import app.account.ui.ActionClickListener;
import app.lorvidor.ui.LorvidorAdapter;

import com.welbelix.standartstats.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class StickerImageViewHolder extends ViewHolder {
    public final ImageView imageView;
    public final ImageView addedIcon;

    public StickerImageViewHolder(LorvidorAdapter lorvidorAdapter, View view) {
        super(view);
        // A missing id makes findViewById return null and the not-null check throw, so the layout
        // must contain both views.
        View findViewById = view.findViewById(R.id.iv_image);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_image)");
        this.imageView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.iv_added);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.iv_added)");
        this.addedIcon = (ImageView) findViewById2;
        // A click is routed to the lorvidor adapter through action code 6, along with this
        // holder.
        view.setOnClickListener(new ActionClickListener(lorvidorAdapter, 6, this));
    }
}
