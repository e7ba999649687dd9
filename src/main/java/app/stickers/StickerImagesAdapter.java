/*
 * Grid adapter for choosing sticker images grouped into named sections. The constructor flattens
 * the section map into one list in key order, so adapter positions run through each section's URLs
 * in turn. Binding loads a resized thumbnail and shows the added icon when the URL is in
 * selectedImages. onChange maps a position back to its section name for the fast scroller's popup,
 * and recycling cancels any pending image load.
 */
package app.stickers;

import com.squareup.picasso.Picasso;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterLambda;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.stickers.CreateStickerPackActivity;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import images.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import recycler.BaseAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class StickerImagesAdapter extends BaseAdapter implements RecyclerViewFastScroller.OnPopupTextUpdate {
    public final Context context;
    public final Map imagesSplit;
    public final Function1<Integer, Boolean> selectionListener;
    public final Function2 previewListener;
    /**
     * URLs of the chosen images; bind reads this list to show or hide the added icon, so a change
     * shows only once the affected cells are rebound.
     */
    public final ArrayList<String> selectedImages;
    /**
     * Flat copy of all section lists; positions index this list, and onChange relies on it
     * following the map's key order.
     */
    public final ArrayList images;

    public StickerImagesAdapter(CreateStickerPackActivity createStickerPackActivity, LinkedHashMap linkedHashMap, Function1<Integer, Boolean> selectionCallback, FilterLambda filterLambda) {
        Intrinsics.checkNotNullParameter(linkedHashMap, "imagesSplit");
        this.context = createStickerPackActivity;
        this.imagesSplit = linkedHashMap;
        this.selectionListener = selectionCallback;
        this.previewListener = filterLambda;
        this.selectedImages = new ArrayList();
        ArrayList arrayList = new ArrayList();
        Iterator it = linkedHashMap.keySet().iterator();
        while (it.hasNext()) {
            // Each key must map to a non-null collection, otherwise checkNotNull throws during
            // construction.
            Object obj = linkedHashMap.get((String) it.next());
            Intrinsics.checkNotNull(obj);
            arrayList.addAll((Collection) obj);
        }
        this.images = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.images.size();
    }

    @Override
    public final void onBindViewHolder(ViewHolder baseViewHolder, int position) {
        ImageSelectHolder imageSelectHolder = (ImageSelectHolder) baseViewHolder;
        Object obj = this.images.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "images[position]");
        String str = (String) obj;
        // Appends a width=128 query to the URL before loading, while the plain URL stays the key
        // checked against selectedImages.
        ImageLoader.load(imageSelectHolder.imageView, str.concat("?width=128"));
        // INVISIBLE keeps the icon's space in the layout, so cells don't shift when selection
        // changes.
        imageSelectHolder.addedIcon.setVisibility(imageSelectHolder.adapter.selectedImages.contains(str) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.view_sticker_image, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context).inflate(R.\u2026ker_image, parent, false)");
        return new ImageSelectHolder(this, inflate);
    }

    @Override
    public final void onViewRecycled(ViewHolder baseViewHolder) {
        ImageSelectHolder imageSelectHolder = (ImageSelectHolder) baseViewHolder;
        Intrinsics.checkNotNullParameter(imageSelectHolder, "holder");
        // Cancels any in-flight Picasso request for this view, so a late result can't land in the
        // cell after it is reused for another position.
        Picasso.get().cancelRequest(imageSelectHolder.imageView);
    }

    @Override
    public final CharSequence onChange(int position) {
        // Walks the sections in map order, keeping a running total; the first section whose total
        // exceeds the position owns it. With sections A (3 images) and B (2), position 4 passes A
        // at total 3 and stops in B at total 5. A position past the end returns an empty string.
        Map map = this.imagesSplit;
        int count = 0;
        for (String key : (Set<String>) map.keySet()) {
            Object obj = map.get(key);
            Intrinsics.checkNotNull(obj);
            count += ((ArrayList) obj).size();
            if (position < count) {
                return key;
            }
        }
        return "";
    }
}
