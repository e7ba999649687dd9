/*
 * Enumerates item rarities and series, each with the exact id string that identifies it, a string
 * resource for its label and a color resource for its tint.
 */
package app.cosmetics;

import com.welbelix.standartstats.R;

public enum Rarity {

    /**
     * ANY is the only constant with a null id, so code that reads ids must not call methods on
     * getId() for it; its color is plain white.
     */
    ANY(null, R.string.all, R.color.white),
    COMMON("Common", R.string.common, R.color.common),
    UNCOMMON("Uncommon", R.string.uncommon, R.color.uncommon),
    RARE("Rare", R.string.rare, R.color.rare),
    EPIC("Epic", R.string.epic, R.color.epic),
    LEGENDARY("Legendary", R.string.legendary, R.color.legendary),
    /**
     * Ids often differ from the constant names; for example, DARK carries CUBESeries and STAR_WARS
     * carries ColumbusSeries, so a constant's name says nothing about its id.
     */
    MARVEL("MarvelSeries", R.string.marvel, R.color.marvel),
    DC("DCUSeries", R.string.dc, R.color.dc),
    FROZEN("FrozenSeries", R.string.frozen, R.color.frozen),
    GAMING_LEGENDS("PlatformSeries", R.string.gaming_legends, R.color.gaming_legends),
    LAVA("LavaSeries", R.string.lava, R.color.lava),
    SHADOW("ShadowSeries", R.string.shadow, R.color.shadow),
    DARK("CUBESeries", R.string.dark, R.color.dark),
    STAR_WARS("ColumbusSeries", R.string.star_wars, R.color.star_wars),
    SLURP("SlurpSeries", R.string.slurp, R.color.slurp),
    ICON("CreatorCollabSeries", R.string.icon, R.color.icon),
    TRANSCENDENT("Transcendent", R.string.transcendent, R.color.transcendent);

    public static final RarityCompanion Companion = new RarityCompanion();

    private final String _id;
    private final int _stringResource;
    private final int _color;

    public final int getColor(){
        return _color;
    }
    public final String getId(){
        return _id;
    }

    public final int getStringResource(){
        return _stringResource;
    }

    Rarity(String id, int stringResource, int color){
        _id = id;
        _stringResource = stringResource;
        _color = color;
    }
}
