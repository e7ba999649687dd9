package app.stickers;

import android.view.View;
import android.widget.ImageView;

import app.account.ui.ActionClickListener;
import app.lorvidor.ui.LorvidorAdapter;

import com.welbelix.standartstats.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class StickerImageViewHolder extends ViewHolder {
    /**
     * Constant 0, set in the static initializer.
     */
    public static final int INITIAL_VALUE;
    public final ImageView imageView;
    public final ImageView addedIcon;

    static {
        INITIAL_VALUE = 0;
    }

    public StickerImageViewHolder(LorvidorAdapter lorvidorAdapter, View view) {
        super(view);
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

    /** The selection mark (the name the sticker-list adapter reads it by). */
    public final ImageView getOverlayView() {
        return this.addedIcon;
    }
}
