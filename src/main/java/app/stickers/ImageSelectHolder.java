package app.stickers;

import android.view.View;
import android.widget.ImageView;

import app.account.ui.ActionClickListener;

import com.welbelix.standartstats.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

/** One cell of the sticker picker grid: the image and the mark shown while it is selected. */
public final class ImageSelectHolder extends ViewHolder {
    public final StickerImagesAdapter adapter;
    public final ImageView imageView;
    public final ImageView addedIcon;

    public ImageSelectHolder(StickerImagesAdapter stickerImagesAdapter, View view) {
        super(view);
        this.adapter = stickerImagesAdapter;
        // The layout must contain iv_image and iv_added. A missing one throws here, while the
        // holder is being built.
        View findViewById = view.findViewById(R.id.iv_image);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.iv_image)");
        this.imageView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.iv_added);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.iv_added)");
        // Both views are looked up once, when the holder is built.
        this.addedIcon = (ImageView) findViewById2;
        // A tap toggles the image's selection through action code 7.
        view.setOnClickListener(new ActionClickListener(stickerImagesAdapter, 7, this));
    }
}
