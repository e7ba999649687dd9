/*
 * Runs one of four UI jobs on a target object: filling every section of an ItemViewActivity's item
 * screen, wiring a profile card's image click and loading its skin, loading the shop, or filtering
 * tournaments by region. The item job reads the activity's binding, item, previewItems,
 * grantedItems and setItems fields, and writes a new previewsAdapter back onto the activity. It
 * sets each section's visibility first, and several later steps read that visibility back, so
 * those steps must keep their order. The tournament job filters on the calling thread, then hands
 * the filtered list to a PostedTask inside the fragment's uiThread block.
 */
package app.tasks;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welbelix.standartstats.ItemViewActivity;
import com.welbelix.standartstats.R;
import com.welbelix.standartstats.ui.profile_card.ProfileCardFragment;
import com.welbelix.standartstats.ui.shop.ShopFragment;
import com.welbelix.standartstats.ui.tournaments.TournamentsFragment;
import com.welbelix.standartstats.util.dataclasses.LorvidorItem;
import com.welbelix.standartstats.util.dataclasses.FortniteItem;
import com.welbelix.standartstats.util.dataclasses.ItemBundle;
import com.welbelix.standartstats.util.dataclasses.ItemsSet;
import com.welbelix.standartstats.util.dataclasses.PaidBundle;
import com.welbelix.standartstats.util.dataclasses.PaidBundleItem;
import com.welbelix.standartstats.util.dataclasses.ShopItem;

import app.lorvidor.ui.LorvidorAdapter;
import app.binders.ActivityBinder;
import app.cosmetics.CosmeticType;
import app.cosmetics.ItemFeature;
import app.cosmetics.Platform;
import app.cosmetics.Rarity;
import app.cosmetics.Season;
import app.databinding.ItemViewBinding;
import images.ImageLoader;
import app.misc.DateTimeHelper;
import app.profilecard.CardActionListener;
import databinding.FragmentProfileCardBinding;
import app.response.AttributeIconBinder;
import app.response.ItemViewClickListener;
import app.tournaments.Region;
import app.tournaments.Tournament;
import app.ui.preview.FortniteItemAdapter;
import app.ui.preview.IndicatorAdapter;
import app.ui.preview.ItemPreviewAdapter;
import app.ui.preview.DynamicAdapter;
import app.uitasks.PostedTask;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * A single Runnable that picks its action by kind and casts target to the type that kind expects.
 * A kind paired with the wrong target fails with ClassCastException. Kinds with no case of their
 * own (any value other than 26, 27 and 28) all fall to default, which casts target to
 * TournamentsFragment.
 */
public final class LoadTask implements Runnable {

    /**
     * Selects the branch that run takes. It is final and set once, so a LoadTask always performs
     * the same job on each run.
     */
    public final int kind;
    /**
     * Object that the chosen branch casts and works on. Its runtime type has to match what kind's
     * branch expects. It is kept as a plain Object so that one task type can serve all four
     * targets.
     */
    public final Object target;

    /**
     * Stores both values as given. No pairing of kind and target is checked here; a mismatch shows
     * up only when run reaches its cast.
     */
    public LoadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Takes exactly one branch and then returns. Every case ends in return, so control never falls
     * through into the next case.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 26: {
                // A null target passes the cast, so the parameter check right after it is what
                // rejects null, before any field of the activity is read.
                ItemViewActivity itemViewActivity = (ItemViewActivity) this.target;
                Intrinsics.checkNotNullParameter(itemViewActivity, "this$0");
                // Screen width in pixels. It is used twice below: as the height of the image frame
                // and as the width query sent with the background texture URL.
                int widthPixels = itemViewActivity.getResources().getDisplayMetrics().widthPixels;
                ItemViewBinding binding = itemViewActivity.binding;
                // binding is a Kotlin lateinit field. Reading it while it is still null raises
                // UninitializedPropertyAccessException, so this branch must not run before the
                // activity has assigned it. Each later read of binding, item, grantedItems,
                // previewsAdapter and setItems repeats the same guard.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Makes the image frame as tall as the screen is wide, which gives a square frame.
                // On a screen 1080 pixels wide, the frame becomes 1080 pixels tall.
                binding.flImage.getLayoutParams().height = widthPixels;
                ItemViewBinding binding2 = itemViewActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView previewList = binding2.rvItemPreview;
                Intrinsics.checkNotNullExpressionValue(previewList, "binding.rvItemPreview");
                FortniteItem fortniteItem = itemViewActivity.item;
                if (fortniteItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // The item's image URLs become the still-image pages of the preview list.
                ArrayList<String> imageURLs = fortniteItem.getImageURLs();
                FortniteItem fortniteItem2 = itemViewActivity.item;
                if (fortniteItem2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                Iterable previewCandidates;
                // A PaidBundleItem previews only itself, wrapped as a one-element list. Any other
                // item previews its granted items, so grantedItems must already be loaded for
                // those items, or the guard below throws.
                if (fortniteItem2 instanceof PaidBundleItem) {
                    previewCandidates = ArraysKt.asList(new FortniteItem[]{fortniteItem2});
                } else {
                    previewCandidates = itemViewActivity.grantedItems;
                    if (previewCandidates == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("grantedItems");
                        throw null;
                    }
                }
                // Keeps only candidates that have at least one video, in their original order.
                // With granted items A (two videos) and B (none), only A is kept. An empty
                // candidate list gives an empty result, not an error.
                ArrayList videoItems = new ArrayList<>();
                for (Object next : previewCandidates) {
                    if (((FortniteItem) next).getVideos().size() > 0) {
                        videoItems.add(next);
                    }
                }
                // previewItems is read without a null guard and passed to the adapter as it is.
                ArrayList previewExtras = itemViewActivity.previewItems;
                // The adapter is stored on the activity and used here as well, so code elsewhere
                // in the activity sees the same instance that is attached to the preview list.
                ItemPreviewAdapter previewAdapter = itemViewActivity.previewsAdapter = new ItemPreviewAdapter(previewList, imageURLs, videoItems, previewExtras);
                ItemViewBinding binding3 = itemViewActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.rvItemPreview.setAdapter(previewAdapter);
                ItemViewBinding binding4 = itemViewActivity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View indicatorView = binding4.rvIndicator;
                Intrinsics.checkNotNullExpressionValue(indicatorView, "binding.rvIndicator");
                // Read back from the field just assigned. The item count that drives the
                // indicator's visibility therefore comes from the adapter built from the image
                // URLs, video items and extras above.
                ItemPreviewAdapter previewAdapter2 = itemViewActivity.previewsAdapter;
                if (previewAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("previewsAdapter");
                    throw null;
                }
                // The page indicator is shown only when there is more than one preview page.
                indicatorView.setVisibility(previewAdapter2.getItemCount() > 1 ? View.VISIBLE : View.GONE);
                ItemViewBinding binding5 = itemViewActivity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView rvItemPreview = binding5.rvItemPreview;
                Intrinsics.checkNotNullExpressionValue(rvItemPreview, "binding.rvItemPreview");
                // The indicator adapter receives the preview RecyclerView itself, not the preview
                // data. That is why the preview adapter must already be attached before this line.
                IndicatorAdapter indicatorAdapter = new IndicatorAdapter(rvItemPreview);
                RecyclerView rvIndicator = binding5.rvIndicator;
                rvIndicator.setAdapter(indicatorAdapter);
                FortniteItem fortniteItem3 = itemViewActivity.item;
                if (fortniteItem3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // With a background texture, loads that texture by URL with the screen width added
                // as a width query. For a width of 1080, the text appended to the texture value is
                // ?width=1080. Without a texture, the rarity's color resource fills the
                // background.
                if (fortniteItem3.getBackgroundTexture() != null) {
                    ItemViewBinding binding6 = itemViewActivity.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ShapeableImageView ivBackground = binding6.ivBackground;
                    Intrinsics.checkNotNullExpressionValue(ivBackground, "binding.ivBackground");
                    StringBuilder sb = new StringBuilder();
                    FortniteItem fortniteItem4 = itemViewActivity.item;
                    if (fortniteItem4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                    sb.append(fortniteItem4.getBackgroundTexture());
                    sb.append("?width=");
                    sb.append(widthPixels);
                    ImageLoader.load(ivBackground, sb.toString());
                } else {
                    ItemViewBinding binding7 = itemViewActivity.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FortniteItem fortniteItem5 = itemViewActivity.item;
                    if (fortniteItem5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                    // The same rarity resource id is used here as an image resource and, further
                    // down, resolved with getColor for the rarity label's text. Background and
                    // label therefore share one color.
                    int drawableResource = fortniteItem5.getRarity().getColor();
                    ShapeableImageView ivBackground2 = binding7.ivBackground;
                    ivBackground2.setImageResource(drawableResource);
                }
                ItemViewBinding binding8 = itemViewActivity.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FortniteItem fortniteItem6 = itemViewActivity.item;
                if (fortniteItem6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                String name = fortniteItem6.getName();
                binding8.tvItemName.setText(name);
                ItemViewBinding binding9 = itemViewActivity.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FortniteItem fortniteItem7 = itemViewActivity.item;
                if (fortniteItem7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                String description = fortniteItem7.getDescription();
                binding9.tvItemDescription.setText(description);
                ItemViewBinding binding10 = itemViewActivity.binding;
                if (binding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View tvItemRarity = binding10.tvItemRarity;
                Intrinsics.checkNotNullExpressionValue(tvItemRarity, "binding.tvItemRarity");
                FortniteItem fortniteItem8 = itemViewActivity.item;
                if (fortniteItem8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // Rarity.ANY hides the rarity label. Its text, color and click listener are still
                // set below, so the label is fully bound even while hidden.
                tvItemRarity.setVisibility(fortniteItem8.getRarity() != Rarity.ANY ? View.VISIBLE : View.GONE);
                ItemViewBinding binding11 = itemViewActivity.binding;
                if (binding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FortniteItem fortniteItem9 = itemViewActivity.item;
                if (fortniteItem9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                String string = itemViewActivity.getString(fortniteItem9.getRarity().getStringResource());
                binding11.tvItemRarity.setText(string);
                ItemViewBinding binding12 = itemViewActivity.binding;
                if (binding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FortniteItem fortniteItem10 = itemViewActivity.item;
                if (fortniteItem10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                int rarityColor = itemViewActivity.getColor(fortniteItem10.getRarity().getColor());
                binding12.tvItemRarity.setTextColor(rarityColor);
                ItemViewBinding binding13 = itemViewActivity.binding;
                if (binding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The listener is built from the activity and the selector 1. The notifications
                // icon further down uses the same listener type with 2, so these selectors must
                // stay distinct.
                ItemViewClickListener rarityClickListener = new ItemViewClickListener(itemViewActivity, 1);
                binding13.tvItemRarity.setOnClickListener(rarityClickListener);
                ItemViewBinding binding14 = itemViewActivity.binding;
                if (binding14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View tvItemType = binding14.tvItemType;
                Intrinsics.checkNotNullExpressionValue(tvItemType, "binding.tvItemType");
                FortniteItem fortniteItem11 = itemViewActivity.item;
                if (fortniteItem11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // CosmeticType.ANY hides the type label, the same rule the rarity label follows.
                // The label text is still set below.
                tvItemType.setVisibility(fortniteItem11.getItemType() != CosmeticType.ANY ? View.VISIBLE : View.GONE);
                ItemViewBinding binding15 = itemViewActivity.binding;
                if (binding15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Resources resources = itemViewActivity.getResources();
                // Quantity 1 makes getQuantityString pick the singular form of the type's plural
                // resource, the form used for a count of one rather than the plural form used for
                // many.
                int quantity = 1;
                FortniteItem fortniteItem12 = itemViewActivity.item;
                if (fortniteItem12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                String quantityString = resources.getQuantityString(fortniteItem12.getItemType().getNamePluralResource(), quantity);
                binding15.tvItemType.setText(quantityString);
                ItemViewBinding binding16 = itemViewActivity.binding;
                if (binding16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FortniteItem fortniteItem13 = itemViewActivity.item;
                if (fortniteItem13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // An empty attribute list hides the whole attributes card. The adapter below is
                // still attached with that same list.
                int attributesVisibility = fortniteItem13.getItemAttributes().isEmpty() ? View.GONE : View.VISIBLE;
                binding16.cvItemAttributes.setVisibility(attributesVisibility);
                ItemViewBinding binding17 = itemViewActivity.binding;
                if (binding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FortniteItem fortniteItem14 = itemViewActivity.item;
                if (fortniteItem14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                ArrayList<ItemFeature> itemAttributes = fortniteItem14.getItemAttributes();
                AttributeIconBinder attributeBinder = AttributeIconBinder.INSTANCE;
                // The adapter gets the attribute row layout, the attribute list, null and the
                // AttributeIconBinder INSTANCE as its binder. The binder is a single shared
                // object, not one per call.
                DynamicAdapter rarityAdapter = new DynamicAdapter(R.layout.view_item_attribute, itemAttributes, null, attributeBinder);
                binding17.rvItemAttributes.setAdapter(rarityAdapter);
                ItemViewBinding binding18 = itemViewActivity.binding;
                if (binding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View llGranted = binding18.llGranted;
                Intrinsics.checkNotNullExpressionValue(llGranted, "binding.llGranted");
                FortniteItem fortniteItem15 = itemViewActivity.item;
                if (fortniteItem15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                int grantedVisibility;
                // Granted items are listed only for an ItemBundle or a PaidBundleItem with more
                // than one granted item. A bundle that grants just one item, or any other item
                // type, hides the row.
                if (fortniteItem15 instanceof ItemBundle || fortniteItem15 instanceof PaidBundleItem) {
                    List grantedItems = itemViewActivity.grantedItems;
                    if (grantedItems == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("grantedItems");
                        throw null;
                    }
                    grantedVisibility = grantedItems.size() > 1 ? View.VISIBLE : View.GONE;
                } else {
                    grantedVisibility = View.GONE;
                }
                llGranted.setVisibility(grantedVisibility);
                ItemViewBinding binding19 = itemViewActivity.binding;
                if (binding19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View llGranted2 = binding19.llGranted;
                Intrinsics.checkNotNullExpressionValue(llGranted2, "binding.llGranted");
                // Reads back the visibility set just above, so this block must stay after it. The
                // adapter is attached only when the row is shown. Hidden rows keep whatever
                // adapter they had before.
                if (llGranted2.getVisibility() == View.VISIBLE) {
                    ItemViewBinding binding20 = itemViewActivity.binding;
                    if (binding20 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView rvGrantedItems = binding20.rvGrantedItems;
                    Intrinsics.checkNotNullExpressionValue(rvGrantedItems, "binding.rvGrantedItems");
                    List grantedItems = itemViewActivity.grantedItems;
                    if (grantedItems == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("grantedItems");
                        throw null;
                    }
                    // toCollection adds every granted item to a new ArrayList, because
                    // FortniteItemAdapter is given an ArrayList while grantedItems is a List.
                    // Adding to or removing from the copy does not change the activity's list.
                    ArrayList grantedCopy = new ArrayList<>();
                    CollectionsKt.toCollection(grantedItems, grantedCopy);
                    rvGrantedItems.setAdapter(new FortniteItemAdapter(rvGrantedItems, grantedCopy));
                }
                ItemViewBinding binding21 = itemViewActivity.binding;
                if (binding21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View llSet = binding21.llSet;
                Intrinsics.checkNotNullExpressionValue(llSet, "binding.llSet");
                FortniteItem fortniteItem16 = itemViewActivity.item;
                if (fortniteItem16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // A non-null set shows the set row. A null set hides it, and the block below,
                // which fills the set name and items, is skipped.
                llSet.setVisibility(fortniteItem16.getSet() != null ? View.VISIBLE : View.GONE);
                FortniteItem fortniteItem17 = itemViewActivity.item;
                if (fortniteItem17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                if (fortniteItem17.getSet() != null) {
                    ItemViewBinding binding22 = itemViewActivity.binding;
                    if (binding22 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Object[] setArgs = new Object[1];
                    FortniteItem fortniteItem18 = itemViewActivity.item;
                    if (fortniteItem18 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                    ItemsSet itemsSet = fortniteItem18.getSet();
                    // getSet is called again after the earlier null test. checkNotNull asserts
                    // that it is still non-null before its name is read.
                    Intrinsics.checkNotNull(itemsSet);
                    setArgs[0] = itemsSet.getName();
                    // Formats R.string.set with the set name as its only argument.
                    String setText = itemViewActivity.getString(R.string.set, setArgs);
                    binding22.tvSetName.setText(setText);
                    ItemViewBinding binding23 = itemViewActivity.binding;
                    if (binding23 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView rvSetItems = binding23.rvSetItems;
                    Intrinsics.checkNotNullExpressionValue(rvSetItems, "binding.rvSetItems");
                    // setItems must be loaded whenever the item belongs to a set. Otherwise the
                    // guard throws here.
                    ArrayList setItems = itemViewActivity.setItems;
                    if (setItems == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("setItems");
                        throw null;
                    }
                    rvSetItems.setAdapter(new FortniteItemAdapter(rvSetItems, setItems));
                }
                ItemViewBinding binding24 = itemViewActivity.binding;
                if (binding24 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View llPrice = binding24.llPrice;
                Intrinsics.checkNotNullExpressionValue(llPrice, "binding.llPrice");
                FortniteItem fortniteItem19 = itemViewActivity.item;
                if (fortniteItem19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // Only a ShopItem shows the price row. The price text is set only for that type,
                // so other items leave tvItemPrice as it was.
                llPrice.setVisibility(fortniteItem19 instanceof ShopItem ? View.VISIBLE : View.GONE);
                FortniteItem fortniteItem20 = itemViewActivity.item;
                if (fortniteItem20 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                if (fortniteItem20 instanceof ShopItem) {
                    ItemViewBinding binding25 = itemViewActivity.binding;
                    if (binding25 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The price becomes plain decimal text through String.valueOf, with no
                    // currency sign or grouping.
                    String price = String.valueOf(((ShopItem) fortniteItem20).getPrice());
                    binding25.tvItemPrice.setText(price);
                }
                ItemViewBinding binding26 = itemViewActivity.binding;
                if (binding26 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View llLorvidorInfo = binding26.llLorvidorInfo;
                Intrinsics.checkNotNullExpressionValue(llLorvidorInfo, "binding.llLorvidorInfo");
                FortniteItem fortniteItem21 = itemViewActivity.item;
                if (fortniteItem21 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // The lorvidor info section is shown only for a LorvidorItem. Its season, type
                // icon and tier are filled only in that case.
                llLorvidorInfo.setVisibility(fortniteItem21 instanceof LorvidorItem ? View.VISIBLE : View.GONE);
                FortniteItem fortniteItem22 = itemViewActivity.item;
                if (fortniteItem22 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                if (fortniteItem22 instanceof LorvidorItem) {
                    ItemViewBinding binding27 = itemViewActivity.binding;
                    if (binding27 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Season releaseSeason = ((LorvidorItem) fortniteItem22).getReleaseSeason();
                    // A missing release season gives null text, which a TextView shows as empty.
                    String seasonText = releaseSeason != null ? releaseSeason.getDisplayName(itemViewActivity) : null;
                    binding27.tvLorvidorSeason.setText(seasonText);
                    ItemViewBinding binding28 = itemViewActivity.binding;
                    if (binding28 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FortniteItem fortniteItem23 = itemViewActivity.item;
                    if (fortniteItem23 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                    // Items in the free pass get the free-pass star drawable. All other
                    // LorvidorItems get the lorvidor star.
                    int icon = ((LorvidorItem) fortniteItem23).getInFreepass() ? R.drawable.ic_freepass_star
                            : R.drawable.ic_lorvidor_star;
                    binding28.ivLorvidorType.setImageResource(icon);
                    ItemViewBinding binding29 = itemViewActivity.binding;
                    if (binding29 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Object[] tierArgs = new Object[1];
                    FortniteItem fortniteItem24 = itemViewActivity.item;
                    if (fortniteItem24 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                    Integer minRequiredTier = ((LorvidorItem) fortniteItem24).getMinRequiredTier();
                    // A missing minimum tier is formatted as 0, so R.string.min_tier always
                    // receives an int argument. For a tier of 15, the argument is 15.
                    tierArgs[0] = minRequiredTier != null ? minRequiredTier.intValue() : 0;
                    String minTierText = itemViewActivity.getString(R.string.min_tier, tierArgs);
                    binding29.tvLorvidorTier.setText(minTierText);
                }
                ItemViewBinding binding30 = itemViewActivity.binding;
                if (binding30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View llPaidBundle = binding30.llPaidBundle;
                Intrinsics.checkNotNullExpressionValue(llPaidBundle, "binding.llPaidBundle");
                FortniteItem fortniteItem25 = itemViewActivity.item;
                if (fortniteItem25 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // Shown for a PaidBundleItem or a PaidBundle. Any other item hides the section.
                llPaidBundle.setVisibility(!(fortniteItem25 instanceof PaidBundleItem) && !(fortniteItem25 instanceof PaidBundle) ? View.GONE : View.VISIBLE);
                ItemViewBinding binding31 = itemViewActivity.binding;
                if (binding31 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View llPaidBundle2 = binding31.llPaidBundle;
                Intrinsics.checkNotNullExpressionValue(llPaidBundle2, "binding.llPaidBundle");
                // Entered only when the section is visible, which means the item is one of those
                // two types. That makes the PaidBundle casts in the else branches below always
                // succeed.
                if (llPaidBundle2.getVisibility() == View.VISIBLE) {
                    FortniteItem fortniteItem26 = itemViewActivity.item;
                    if (fortniteItem26 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                    String bundlePrice;
                    if (fortniteItem26 instanceof PaidBundleItem) {
                        PaidBundle paidBundle = ((PaidBundleItem) fortniteItem26).getBundle();
                        // A PaidBundleItem without a bundle gets null price text, shown as empty.
                        // A PaidBundle computes its own price using the activity.
                        bundlePrice = paidBundle != null ? paidBundle.getBundlePrice(itemViewActivity) : null;
                    } else {
                        bundlePrice = ((PaidBundle) fortniteItem26).getBundlePrice(itemViewActivity);
                    }
                    FortniteItem fortniteItem27 = itemViewActivity.item;
                    if (fortniteItem27 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                    ArrayList<Platform> platforms;
                    if (fortniteItem27 instanceof PaidBundleItem) {
                        PaidBundle paidBundle = ((PaidBundleItem) fortniteItem27).getBundle();
                        // When the bundle or its platform list is null, falls back to an empty
                        // list. platforms.size() below is then never called on null for this
                        // branch.
                        if (paidBundle == null || (platforms = paidBundle.getPlatforms()) == null) {
                            platforms = new ArrayList<>();
                        }
                    } else {
                        platforms = ((PaidBundle) fortniteItem27).getPlatforms();
                    }
                    ItemViewBinding binding32 = itemViewActivity.binding;
                    if (binding32 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding32.tvPaidBundlePrice.setText(bundlePrice);
                    ItemViewBinding binding33 = itemViewActivity.binding;
                    if (binding33 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View rvBundlePlatforms = binding33.rvBundlePlatforms;
                    Intrinsics.checkNotNullExpressionValue(rvBundlePlatforms, "binding.rvBundlePlatforms");
                    // An empty platform list hides the platform row. The adapter is attached
                    // anyway, with the same list.
                    rvBundlePlatforms.setVisibility(platforms.size() > 0 ? View.VISIBLE : View.GONE);
                    ItemViewBinding binding34 = itemViewActivity.binding;
                    if (binding34 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // ActivityBinder is built with the selector 1 and the activity, then used as
                    // the binder for the R.layout.view_platform_text rows.
                    ActivityBinder platformBinder = new ActivityBinder(1, itemViewActivity);
                    DynamicAdapter platformAdapter = new DynamicAdapter(R.layout.view_platform_text, platforms, null, platformBinder);
                    binding34.rvBundlePlatforms.setAdapter(platformAdapter);
                }
                ItemViewBinding binding35 = itemViewActivity.binding;
                if (binding35 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View llReleaseSeason = binding35.llReleaseSeason;
                Intrinsics.checkNotNullExpressionValue(llReleaseSeason, "binding.llReleaseSeason");
                FortniteItem fortniteItem28 = itemViewActivity.item;
                if (fortniteItem28 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // Lorvidor items show their season in the lorvidor section, so this
                // release-season row is shown only for other items that have a season.
                llReleaseSeason.setVisibility(!(fortniteItem28 instanceof LorvidorItem) && fortniteItem28.getReleaseSeason() != null ? View.VISIBLE : View.GONE);
                ItemViewBinding binding36 = itemViewActivity.binding;
                if (binding36 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FortniteItem fortniteItem29 = itemViewActivity.item;
                if (fortniteItem29 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // The season text is set even when the row above is hidden. A LorvidorItem's
                // season therefore lands here too, but it stays out of sight.
                Season itemReleaseSeason = fortniteItem29.getReleaseSeason();
                String releaseSeasonText = itemReleaseSeason != null ? itemReleaseSeason.getDisplayName(itemViewActivity) : null;
                binding36.tvReleaseSeason.setText(releaseSeasonText);
                FortniteItem fortniteItem30 = itemViewActivity.item;
                if (fortniteItem30 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // The && short-circuit keeps the cast safe: getLastShopDates is read only after
                // the instanceof check passes. A ShopItem with an empty date list hides the row
                // and gets no adapter.
                boolean hasShopDates = fortniteItem30 instanceof ShopItem
                        && ((ShopItem) fortniteItem30).getLastShopDates().size() > 0;
                ItemViewBinding binding37 = itemViewActivity.binding;
                if (binding37 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View llLastShopAppearance = binding37.llLastShopAppearance;
                Intrinsics.checkNotNullExpressionValue(llLastShopAppearance, "binding.llLastShopAppearance");
                llLastShopAppearance.setVisibility(hasShopDates ? View.VISIBLE : View.GONE);
                if (hasShopDates) {
                    ItemViewBinding binding38 = itemViewActivity.binding;
                    if (binding38 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView rvItemLastShopAppearances = binding38.rvItemLastShopAppearances;
                    Intrinsics.checkNotNullExpressionValue(rvItemLastShopAppearances, "binding.rvItemLastShopAppearances");
                    FortniteItem fortniteItem31 = itemViewActivity.item;
                    if (fortniteItem31 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                    ArrayList lastShopDates = ((ShopItem) fortniteItem31).getLastShopDates();
                    // The date list is handed to LorvidorAdapter as it is, not copied, together
                    // with the activity and the list view.
                    rvItemLastShopAppearances.setAdapter(new LorvidorAdapter(itemViewActivity, rvItemLastShopAppearances, lastShopDates));
                }
                ItemViewBinding binding39 = itemViewActivity.binding;
                if (binding39 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View ivOwned = binding39.ivOwned;
                Intrinsics.checkNotNullExpressionValue(ivOwned, "binding.ivOwned");
                FortniteItem fortniteItem32 = itemViewActivity.item;
                if (fortniteItem32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                int ownedVisibility;
                // The owned badge shows only for owned items whose type is not
                // CosmeticType.BUNDLE. For an item that is not owned, the type is never read.
                if (fortniteItem32.isOwned()) {
                    FortniteItem fortniteItem33 = itemViewActivity.item;
                    if (fortniteItem33 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                    ownedVisibility = fortniteItem33.getItemType() != CosmeticType.BUNDLE ? View.VISIBLE : View.GONE;
                } else {
                    ownedVisibility = View.GONE;
                }
                ivOwned.setVisibility(ownedVisibility);
                ItemViewBinding binding40 = itemViewActivity.binding;
                if (binding40 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View ivNotifications = binding40.ivNotifications;
                Intrinsics.checkNotNullExpressionValue(ivNotifications, "binding.ivNotifications");
                FortniteItem subscribedItem = itemViewActivity.item;
                if (subscribedItem == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                int notificationsVisibility;
                // A subscribed item always shows the notifications icon. An unsubscribed one shows
                // it unless it is a LorvidorItem.
                if (!subscribedItem.isSubscribed()) {
                    FortniteItem fortniteItem34 = itemViewActivity.item;
                    if (fortniteItem34 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                        throw null;
                    }
                    notificationsVisibility = fortniteItem34 instanceof LorvidorItem ? View.GONE : View.VISIBLE;
                } else {
                    notificationsVisibility = View.VISIBLE;
                }
                ivNotifications.setVisibility(notificationsVisibility);
                ItemViewBinding binding41 = itemViewActivity.binding;
                if (binding41 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View ivNotifications2 = binding41.ivNotifications;
                Intrinsics.checkNotNullExpressionValue(ivNotifications2, "binding.ivNotifications");
                // The tutorial is requested only while the notifications icon is visible, because
                // that icon is passed as its anchor. This check depends on the visibility set just
                // above.
                if (ivNotifications2.getVisibility() == View.VISIBLE) {
                    String title = itemViewActivity.getString(R.string.tutorial_subscribe_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.tutorial_subscribe_title)");
                    String subscribeDescription = itemViewActivity.getString(R.string.tutorial_subscribe_description);
                    Intrinsics.checkNotNullExpressionValue(subscribeDescription, "getString(R.string.tutorial_subscribe_description)");
                    ItemViewBinding tutorialBinding = itemViewActivity.binding;
                    if (tutorialBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ImageView hintAnchor = tutorialBinding.ivNotifications;
                    Intrinsics.checkNotNullExpressionValue(hintAnchor, "binding.ivNotifications");
                    // Passes the key item_notification, the two resolved strings, the icon as
                    // anchor, false and null.
                    DateTimeHelper.showTutorialOnce("item_notification", title, subscribeDescription, hintAnchor, false, null);
                }
                ItemViewBinding binding42 = itemViewActivity.binding;
                if (binding42 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FortniteItem fortniteItem35 = itemViewActivity.item;
                if (fortniteItem35 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("item");
                    throw null;
                }
                // The icon shows the current subscription state: on when subscribed, off
                // otherwise. Image and listener are set even when the icon is hidden.
                int notificationsIcon = fortniteItem35.isSubscribed() ? R.drawable.ic_notifications_on : R.drawable.ic_notifications_off;
                binding42.ivNotifications.setImageResource(notificationsIcon);
                ItemViewBinding binding43 = itemViewActivity.binding;
                if (binding43 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Same listener type as the rarity label, with the selector 2.
                ItemViewClickListener notificationsClickListener = new ItemViewClickListener(itemViewActivity, 2);
                binding43.ivNotifications.setOnClickListener(notificationsClickListener);
                ItemViewBinding binding44 = itemViewActivity.binding;
                if (binding44 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View llTopRightBanner = binding44.llTopRightBanner;
                Intrinsics.checkNotNullExpressionValue(llTopRightBanner, "binding.llTopRightBanner");
                ItemViewBinding binding45 = itemViewActivity.binding;
                if (binding45 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View ivOwned2 = binding45.ivOwned;
                Intrinsics.checkNotNullExpressionValue(ivOwned2, "binding.ivOwned");
                int bannerVisibility;
                // The banner shows when either the owned badge or the notifications icon is
                // visible, and hides only when both are hidden. It reads both views back, so it
                // must come after the steps that set them.
                if (ivOwned2.getVisibility() != View.VISIBLE) {
                    ItemViewBinding binding46 = itemViewActivity.binding;
                    if (binding46 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View notificationsView = binding46.ivNotifications;
                    Intrinsics.checkNotNullExpressionValue(notificationsView, "binding.ivNotifications");
                    bannerVisibility = notificationsView.getVisibility() != View.VISIBLE ? View.GONE : View.VISIBLE;
                } else {
                    bannerVisibility = View.VISIBLE;
                }
                llTopRightBanner.setVisibility(bannerVisibility);
                ItemViewBinding binding47 = itemViewActivity.binding;
                if (binding47 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View llLoading = binding47.llLoading;
                Intrinsics.checkNotNullExpressionValue(llLoading, "binding.llLoading");
                // Loading is hidden and content shown only at the end, after every section above
                // has been filled and sized. Moving these lines earlier would reveal sections that
                // are still empty.
                llLoading.setVisibility(View.GONE);
                ItemViewBinding binding48 = itemViewActivity.binding;
                if (binding48 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View llContent = binding48.llContent;
                Intrinsics.checkNotNullExpressionValue(llContent, "binding.llContent");
                llContent.setVisibility(View.VISIBLE);
                return;
            }
            case 27: {
                ProfileCardFragment profileCardFragment = (ProfileCardFragment) this.target;
                // The same null-target rule as the item branch: the cast lets null through, and
                // this check rejects it.
                Intrinsics.checkNotNullParameter(profileCardFragment, "this$0");
                FragmentProfileCardBinding cardBinding = profileCardFragment.binding;
                if (cardBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The profile image gets a CardActionListener built from the fragment and the
                // selector 3. It is attached before loadSkin is called.
                cardBinding.profileImage.setOnClickListener(new CardActionListener(profileCardFragment, 3));
                profileCardFragment.loadSkin();
                return;
            }
            case 28: {
                ShopFragment shopFragment = (ShopFragment) this.target;
                Intrinsics.checkNotNullParameter(shopFragment, "this$0");
                // Hands the work entirely to the fragment's loadShop. This branch keeps no state
                // of its own.
                shopFragment.loadShop();
                return;
            }
            default: {
                TournamentsFragment tournamentsFragment = (TournamentsFragment) this.target;
                Intrinsics.checkNotNullParameter(tournamentsFragment, "this$0");
                // tournaments must be loaded before this kind runs. A null list throws
                // UninitializedPropertyAccessException.
                ArrayList tournaments = tournamentsFragment.tournaments;
                if (tournaments == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tournaments");
                    throw null;
                }
                // Fills a new list, so the fragment's own tournaments list is left unchanged and
                // still holds every entry.
                ArrayList filtered = new ArrayList<>();
                for (Object entry : tournaments) {
                    Tournament tournament = (Tournament) entry;
                    // selectedRegion is read again on each pass. Region.ALL keeps every entry. Any
                    // other region keeps only entries whose region is exactly that value; with
                    // region R selected, entries from R stay and all others are skipped, in their
                    // original order.
                    Region selectedRegion = tournamentsFragment.selectedRegion;
                    if (selectedRegion != Region.ALL && tournament.region != selectedRegion) {
                        continue;
                    }
                    filtered.add(entry);
                }
                // Not the view's post: from this thread it is lost when it races the view's attach.
                tournamentsFragment.uiThread(() -> {
                    // The filtered list goes to a PostedTask built from the fragment and the
                    // selector 4, run inside the uiThread block. The block returns Unit.INSTANCE
                    // because it stands in for a Kotlin function returning Unit.
                    new PostedTask(tournamentsFragment, 4, filtered).run();
                    return Unit.INSTANCE;
                });
                return;
            }
        }
    }
}
