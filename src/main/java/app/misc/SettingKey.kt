package app.misc

/**
 * The user's settings, stored under [key] in the preferences file "settings"; [defaultValue] also
 * gives each setting's type.
 */
enum class SettingKey(val key: String, val defaultValue: Any) {
    /**
     * A default's type decides which preferences getter reads the setting: Boolean, Int, or else
     * String. Changing that type changes how stored values are read.
     */
    MATERIAL_YOU("material_you", false),
    /** Hours between background refreshes of the account's data. */
    DATA_REFRESH_INTERVAL("data_refresh_interval", 12),
    /**
     * Read only when NetworkHelper.start builds the client. A change applies from the next start.
     */
    NO_DISK_CACHING("no_disk_caching", false),
    TRANSLATE_GAME_CONTENT("translate_game_content", true),
    /** A code of [CurrencyConstants.supportedCurrencies]. */
    CURRENCY("currency", "USD"),
    /** An [ItemBackground] id. */
    ITEM_BACKGROUND("item_background", "classic"),
    /** Columns of the item grids, 2 or 3. */
    ITEM_COLUMN_COUNT("item_column_count", 2),
}
