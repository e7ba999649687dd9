package app.cosmetics;

/** The companion of RarityMatcher; its callers use none of its members yet. */
public final class RarityMatcherCompanion {
}
