package app.tournaments

/**
 * A tournament region: [id] as the event list names it, [displayName] as the region chips and the
 * tournament cards show it. ALL stands for every region.
 */
enum class Region(val id: String, val displayName: String) {
    /**
     * Declaration order is the order values() returns, so reordering these changes any list built
     * from it.
     */
    ALL("ALL", "All"),
    EU("EU", "Europe"),
    NAC("NAC", "NA Central"),
    NAE("NAE", "NA East"),
    NAW("NAW", "NA West"),
    BR("BR", "Brazil"),
    ASIA("ASIA", "Asia"),
    OCE("OCE", "Oceania"),
    ME("ME", "Middle East"),
}
