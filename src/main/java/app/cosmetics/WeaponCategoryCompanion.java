package app.cosmetics;

/** The companion of WeaponCategory; its callers use none of its members yet. */
public final class WeaponCategoryCompanion {
}
