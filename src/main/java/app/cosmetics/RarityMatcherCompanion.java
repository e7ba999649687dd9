package app.cosmetics;

/** The companion of RarityMatcher; it holds no members. */
public final class RarityMatcherCompanion {
}
