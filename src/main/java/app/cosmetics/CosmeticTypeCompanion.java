package app.cosmetics;

/** The companion of CosmeticType; it holds no members. */
public final class CosmeticTypeCompanion {
}
