/*
 * Row holder that keeps a two-view row binding and its ItemPreviewAdapter, using the binding's
 * root as the item view.
 */
package app.ui.preview;

import databinding.TwoViewRowBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class ImageViewHolderItem extends ViewHolder {
    public final TwoViewRowBinding binding;
    public final ItemPreviewAdapter adapter;

    public ImageViewHolderItem(ItemPreviewAdapter itemPreviewAdapter, TwoViewRowBinding listItemData) {
        super(listItemData.getRoot());
        this.adapter = itemPreviewAdapter;
        this.binding = listItemData;
    }
}
