package app.cosmetics;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Locale;

/** Reads item features from an item's gameplay tags. */
public final class ItemFeatureCompanion {
    /** The features whose tag id is the last part of one of the tags, in the enum's order. */
    public ArrayList<ItemFeature> fromTags(JSONArray tags) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < tags.length(); i++) {
            String tag = tags.optString(i);
            // Keeps the part after the last dot, lowercased: "A.B.Reactive" gives "reactive". A
            // tag without a dot is kept whole.
            names.add(tag.substring(tag.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        }
        ArrayList<ItemFeature> features = new ArrayList<>();
        // Features come out in enum order, once each, whatever the tag order or repeats.
        for (ItemFeature feature : ItemFeature.values()) {
            if (names.contains(feature.getTagId())) features.add(feature);
        }
        return features;
    }
}
