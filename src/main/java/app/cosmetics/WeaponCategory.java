/*
 * Groups weapon and item tags into categories, each holding the tag ids that belong to it and the
 * string resource that names the category.
 */
package app.cosmetics;

import com.welbelix.standartstats.R;

public enum WeaponCategory {

    /**
     * ANY and OTHER carry empty tag arrays, so neither holds tags of its own.
     */
    ANY(new String[0], R.string.all),
    AR(new String[] { "Item.Weapon.Ranged.Assault" }, R.string.ar),
    SHOTGUN(new String[] { "Item.Weapon.Ranged.Shotgun" }, R.string.shotgun),
    PISTOL(new String[] { "Item.Weapon.Ranged.Pistol" }, R.string.pistol),
    SMG(new String[] { "Item.Weapon.Ranged.SMG" }, R.string.smg),
    SNIPER(new String[] { "Item.Weapon.Ranged.Sniper", "Item.Weapon.Ranged.DMR" }, R.string.sniper),
    LAUNCHER(new String[] { "Item.Weapon.Ranged.Launcher" }, R.string.launcher),
    BOW(new String[] { "Item.Weapon.Ranged.Bow" }, R.string.bow),
    CONSUMABLE(new String[] { "Item.Consumable" }, R.string.consumable),
    /**
     * Lists both capitalizations of the Trap. tag, so like SNIPER this category holds two entries.
     */
    PLACEABLE(new String[] { "Trap." , "trap." }, R.string.placeable),
    OTHER(new String[0], R.string.other);

    public static final WeaponCategoryCompanion Companion = new WeaponCategoryCompanion();

    private final int _stringResource;
    private final String[] _tagIds;
    /**
     * Returns the enum's own array, so writing into it changes the tags for every user of the
     * constant.
     */
    public final String[] getTagIds(){
        return _tagIds;
    }


    public final int getStringResource(){
        return _stringResource;
    }

    WeaponCategory(String[] tagIds, int stringResource){
        _tagIds = tagIds;
        _stringResource = stringResource;
    }
}
