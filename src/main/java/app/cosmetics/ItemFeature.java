/*
 * Names the features that can be flagged on an item, each tying a lowercase tag id to the drawable
 * shown as its icon.
 */
package app.cosmetics;

import com.welbelix.standartstats.R;

public enum ItemFeature {
    VARIANTS("hasvariants", R.drawable.ic_variants),
    REACTIVE("reactive", R.drawable.ic_reactive),
    ANIMATED("animated", R.drawable.ic_animated),
    ENLIGHTENED("enlightened", R.drawable.ic_enlightened),
    TRAVERSABLE("traversal", R.drawable.ic_traversal),
    /**
     * Tag ids do not always follow constant names, as gearup here and builtinemote below show, so
     * name() cannot stand in for getTagId().
     */
    CUSTOMIZABLE("gearup", R.drawable.ic_customize),
    SYNCED("synced", R.drawable.ic_synced),
    BUILTIN_CONTENT("builtinemote", R.drawable.ic_builtin_content);

    public static final ItemFeatureCompanion Companion = new ItemFeatureCompanion();

    private final String _tagId;
    public final String getTagId(){
        return _tagId;
    }

    private final int _iconResource;
    public final int getIconResource(){
        return _iconResource;
    }


    ItemFeature(String tagId, int iconResource){
        _tagId = tagId;
        _iconResource = iconResource;
    }
}
