package account.auth

/** Profile template types that count as owned cosmetics. */
object OwnedItemTypes {
    /**
     * A set, so lookups are exact and case-sensitive. A type missing here is not counted as owned.
     */
    val itemTypes: Collection<String> = setOf(
        "AthenaCharacter", "AthenaBackpack", "AthenaPickaxe", "AthenaGlider", "AthenaSkyDiveContrail",
        "AthenaDance", "AthenaItemWrap", "AthenaLoadingScreen", "AthenaMusicPack", "AthenaPetCarrier",
        "AthenaSpray", "AthenaEmoji", "AthenaToy",
    )
}
