package app.shop

import java.util.Date

/**
 * One shop section: its id, its name (null until an offer names it) and when it ends, with its
 * offers (ShopOffer or PaidBundle).
 */
class SectionItem(val id: String, var name: String?, val sectionEnd: Date) {
    /**
     * Holds offers of two types, hence Any. The offers stay in the order they were added.
     */
    val offers = ArrayList<Any>()
}
