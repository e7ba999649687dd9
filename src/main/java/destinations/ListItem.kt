package destinations

/**
 * One entry of the More list: its title, icon and navigation destination; [disabled] entries need
 * a stored account, [premiumOnly] ones the remote "premium_api" flag.
 */
data class ListItem(
    @JvmField val title: String,
    @JvmField val iconRes: Int,
    @JvmField val destination: Int,
    @JvmField val disabled: Boolean,
    @JvmField val premiumOnly: Boolean = false,
)
