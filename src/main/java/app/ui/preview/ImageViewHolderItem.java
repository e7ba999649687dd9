package app.ui.preview;

import itembinding.ListItemData;

import recycler.BaseViewHolder;

public final class ImageViewHolderItem extends BaseViewHolder {
    public final ListItemData binding;
    public final ItemPreviewAdapter adapter;

    /**
     * The holder's item view is the binding's root, so the binding and the holder share one view
     * tree.
     */
    public ImageViewHolderItem(ItemPreviewAdapter itemPreviewAdapter, ListItemData listItemData) {
        super(listItemData.getRoot());
        this.adapter = itemPreviewAdapter;
        this.binding = listItemData;
    }
}
