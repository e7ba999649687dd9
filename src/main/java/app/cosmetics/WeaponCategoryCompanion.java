package app.cosmetics;

/** The companion of WeaponCategory; it holds no members. */
public final class WeaponCategoryCompanion {
}
