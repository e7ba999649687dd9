/*
 * Holder for one preview cell whose root view is itself the ImageView; a layout with any other
 * root makes the cast throw.
 */
package app.stickers;

import android.view.View;
import android.widget.ImageView;

import app.lorvidor.ui.LorvidorAdapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class StickerPreviewHolder extends ViewHolder {
    public final LorvidorAdapter adapter;
    public final ImageView imageView;

    public StickerPreviewHolder(LorvidorAdapter lorvidorAdapter, View view) {
        super(view);
        this.adapter = lorvidorAdapter;
        this.imageView = (ImageView) view;
    }
}
