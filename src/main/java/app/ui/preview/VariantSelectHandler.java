/*
 * Callback that takes a style channel and variant and records the choice in a VariantSelection's
 * per-channel map. It then asks the item for the preview video matching the whole updated map and,
 * if one with a URL exists, loads it into that row's player. Kind 0 is the only case handled; any
 * other kind throws IllegalArgumentException on the first call.
 */
package app.ui.preview;

import com.welbelix.standartstats.util.dataclasses.FortniteItem;
import com.welbelix.standartstats.util.dataclasses.ItemPreviewVideo;
import com.welbelix.standartstats.util.dataclasses.StyleChannel;
import com.welbelix.standartstats.util.dataclasses.StyleVariant;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * This is a two-argument callback whose behaviour depends on kind. Kind 0 records a style variant
 * choice.
 */
public final class VariantSelectHandler extends Lambda implements Function2 {
    public final int kind;
    /**
     * For kind 0 this must be a VariantSelection, and item must be a FortniteItem, or the casts in
     * invoke fail.
     */
    public final Object owner;
    public final Object item;

    public VariantSelectHandler(Object owner, int kind, Object item) {
        // 2 is the arity reported to the Kotlin Lambda base.
        super(2);
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                StyleChannel styleChannel = (StyleChannel) first;
                StyleVariant styleVariant = (StyleVariant) second;
                Intrinsics.checkNotNullParameter(styleChannel, "channel");
                Intrinsics.checkNotNullParameter(styleVariant, "variant");
                VariantSelection variantSelection = (VariantSelection) this.owner;
                Map map = variantSelection.selectedVariants;
                // The helper always throws, so the throw null after it is never reached and only
                // ends the branch for the compiler.
                if (map == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedVariants");
                    throw null;
                }
                // put replaces any earlier variant for the same channel. For example, choosing B
                // after A on channel X leaves X mapped to B.
                map.put(styleChannel.getChannelId(), styleVariant.getVariantId());
                FortniteItem fortniteItem = (FortniteItem) this.item;
                Map currentVariants = variantSelection.selectedVariants;
                if (currentVariants == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedVariants");
                    throw null;
                }
                // The lookup reads the map after the put, so the new choice counts.
                ItemPreviewVideo itemPreviewVideo = fortniteItem.getVideo(currentVariants);
                // With no matching video or a null URL, the player is left unchanged.
                if (itemPreviewVideo != null) {
                    String videoUrl = itemPreviewVideo.getVideoUrl();
                    if (videoUrl != null) {
                        variantSelection.loadVideo(videoUrl);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
