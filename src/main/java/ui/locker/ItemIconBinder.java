/*
 * Chooses and sets the image for one item reference in an icon list. A full item uses its first
 * image URL, unless it has a single style channel and an applied variant that supplies a variant
 * icon. Any other reference maps its id to a drawable resource, and a null reference clears the
 * image. INSTANCE is passed to the DynamicAdapter built for each preset row.
 */
package ui.locker;

import android.view.View;
import android.widget.ImageView;

import app.cosmetics.ColorResources;
import app.ui.preview.DynamicAdapter;

import tuples.KeyValuePair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import com.welbelix.standartstats.util.dataclasses.FortniteItem;
import com.welbelix.standartstats.util.dataclasses.FortniteItemReference;
import com.welbelix.standartstats.util.dataclasses.StyleChannel;
import com.welbelix.standartstats.util.dataclasses.StyleVariant;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import kotlin.jvm.functions.Function4;

import kotlin.jvm.internal.Lambda;

import images.ImageLoader;

// Binds an item's icon to the ImageView
public final class ItemIconBinder extends Lambda implements Function4 {

    /**
     * Holds no state, so one shared instance serves every adapter; arity 4 matches invoke's
     * parameters.
     */
    public static final ItemIconBinder INSTANCE = new ItemIconBinder(4);

    public ItemIconBinder(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object adapterArg, Object viewArg, Object positionArg, Object referenceArg) {
        DynamicAdapter rarityAdapter = (DynamicAdapter) adapterArg;
        View view = (View) viewArg;
        ((Number) positionArg).intValue();
        FortniteItemReference reference = (FortniteItemReference) referenceArg;
        Intrinsics.checkNotNullParameter(rarityAdapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "view");
        ImageView imageView = (ImageView) view;
        if (reference != null) {
            if (reference instanceof FortniteItem) {
                FortniteItem item = (FortniteItem) reference;
                // The default URL is the first image URL, or null when the list is empty.
                Object iconUrl = CollectionsKt.firstOrNull(item.getImageURLs());
                // Variant icons are looked up only with exactly one style channel and at least one
                // applied variant, and only the first applied pair of channel id and variant id is
                // consulted.
                if (item.getStyleChannels().size() == 1 && !item.getAppliedStyleVariants().isEmpty()) {
                    Iterator<StyleChannel> channelIterator = item.getStyleChannels().iterator();
                    StyleChannel channel;
                    // Linear search for the channel whose id equals the first pair's first
                    // element; channel stays null when none matches.
                    while (true) {
                        if (channelIterator.hasNext()) {
                            StyleChannel next = channelIterator.next();
                            if (Intrinsics.areEqual(next.getChannelId(),
                                    ((KeyValuePair) CollectionsKt.first(item.getAppliedStyleVariants())).first)) {
                                channel = next;
                                break;
                            }
                        } else {
                            channel = null;
                            break;
                        }
                    }
                    if (channel != null) {
                        Iterable<StyleVariant> variants = channel.getVariants();
                        if (variants != null) {
                            Iterator<StyleVariant> iterator = variants.iterator();
                            StyleVariant variant;
                            // Linear search for the variant whose id equals the first pair's
                            // second element; variant stays null when none matches.
                            while (true) {
                                if (iterator.hasNext()) {
                                    StyleVariant next = iterator.next();
                                    if (Intrinsics.areEqual(next.getVariantId(),
                                            ((KeyValuePair) CollectionsKt.first(item.getAppliedStyleVariants())).second)) {
                                        variant = next;
                                        break;
                                    }
                                } else {
                                    variant = null;
                                    break;
                                }
                            }
                            // A missing variant, or one without an icon URL, keeps the default
                            // image URL.
                            if (variant != null) {
                                String variantIconUrl = variant.getVariantIconUrl();
                                if (variantIconUrl != null) {
                                    iconUrl = variantIconUrl;
                                }
                            }
                        }
                    }
                }
                if (iconUrl != null) {
                    ImageLoader.load(imageView, (String) iconUrl);
                } else {
                    // Clearing the drawable stops a recycled view from keeping the previous item's
                    // image.
                    imageView.setImageDrawable(null);
                }
            } else {
                // Other references look their id up in ColorResources.colorsByName; an unknown id
                // leaves the view's current image as it was.
                Integer resId = (Integer) ColorResources.colorsByName.get(reference.getId());
                if (resId != null) {
                    imageView.setImageResource(resId);
                }
            }
        } else {
            imageView.setImageDrawable(null);
        }
        return Unit.INSTANCE;
    }
}
