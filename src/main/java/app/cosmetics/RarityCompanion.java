package app.cosmetics;

/** The companion of Rarity; its callers use none of its members yet. */
public final class RarityCompanion {
}
