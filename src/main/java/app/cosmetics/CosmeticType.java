/*
 * Lists cosmetic item types, each pairing an anchored regular expression for a type id with the
 * plural string resource that names the type.
 */
package app.cosmetics;

import com.welbelix.standartstats.R;
import com.squareup.moshi.Json;

public enum CosmeticType {
    ANY("^null$", R.plurals.all),
    SKIN("^outfit$", R.plurals.skin),
    BACKBLING("^backpack$", R.plurals.backbling),
    PICKAXE("^pickaxe$", R.plurals.pickaxe),
    GLIDER("^glider$", R.plurals.glider),
    CONTRAIL("^contrail$", R.plurals.contrail),
    EMOTE("^emote$", R.plurals.emote),
    /**
     * Unlike the other patterns, this one has no end anchor, so any id that starts with spray,
     * such as spray_x, also matches.
     */
    SPRAY("^spray", R.plurals.spray),
    EMOJI("^emoji$", R.plurals.emoji),
    TOYS("^toy$", R.plurals.toy),
    WRAP("^wrap$", R.plurals.wrap),
    LOADINGSCREEN("^loadingscreen$", R.plurals.loadingscreen),
    MUSICPACK("^music$", R.plurals.musicpack),
    /**
     * Moshi reads and writes this constant as JAM_TRACK. Its pattern accepts sparks_ followed by
     * one or more lowercase letters, so sparks_guitar matches but sparks_ and sparks_2 do not.
     */
    @Json(name = "JAM_TRACK") FESTIVAL_ITEM("^sparks_[a-z]+$", R.plurals.festival_item),
    VEHICLE_SKIN("^vehicle_skin$", R.plurals.vehicle_skin),
    STYLE("^cosmeticvariant$", R.plurals.style),

    MISC("^misc$", R.plurals.misc),
    BUNDLE("^bundle$", R.plurals.bundle);

    public static final CosmeticTypeCompanion Companion = new CosmeticTypeCompanion();

    private final String id;
    private final int namePluralResource;

    public final String getId(){
        return id;
    }
    public final int getNamePluralResource(){
        return namePluralResource;
    }


    CosmeticType(String id, int namePluralResource){
        this.id = id;
        this.namePluralResource = namePluralResource;
    };
}
