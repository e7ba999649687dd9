package shop

import app.shop.SectionItem

/** The shop's section order. */
object SortOrder {
    /** Sections ending soonest first; sections ending together keep their order. */
    @JvmField
    val SECTION_ORDER: Comparator<SectionItem> = compareBy { it.sectionEnd }
}
