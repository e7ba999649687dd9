package app.cosmetics;

/** The companion of Rarity; it holds no members. */
public final class RarityCompanion {
}
