package app.stickers;

import android.view.View;
import android.widget.ImageView;

import app.account.ui.ActionClickListener;
import app.lorvidor.ui.LorvidorAdapter;

import com.welbelix.standartstats.R;

import io.ktor.utils.io.r0_2;

import recycler.BaseViewHolder;

public final class StickerImageViewHolder extends BaseViewHolder {
    public final ImageView imageView;
    public final ImageView addedIcon;

    public StickerImageViewHolder(LorvidorAdapter lorvidorAdapter, View view) {
        super(view);
        View findViewById = view.findViewById(R.id.iv_image);
        r0_2.g("view.findViewById(R.id.iv_image)", findViewById);
        this.imageView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.iv_added);
        r0_2.g("view.findViewById(R.id.iv_added)", findViewById2);
        this.addedIcon = (ImageView) findViewById2;
        // A click is routed to the lorvidor adapter through action code 6, along with this
        // holder.
        view.setOnClickListener(new ActionClickListener(lorvidorAdapter, 6, this));
    }
}
