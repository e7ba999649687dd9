package app.cosmetics;

/** The companion of CosmeticType; its callers use none of its members yet. */
public final class CosmeticTypeCompanion {
}
