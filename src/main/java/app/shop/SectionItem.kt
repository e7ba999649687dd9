package app.shop

import java.util.Date

/**
 * One shop section: its id, its name (null until an offer names it) and when it ends, with its
 * offers (ShopOffer or PaidBundle). Its readers also call the offers items, the name sectionName
 * and the end sectionEnd.
 */
class SectionItem(val id: String, var name: String?, val date: Date) {
    val offers = ArrayList<Any>()

    val items: ArrayList<Any>
        get() = offers

    val sectionName: String?
        get() = name

    val sectionEnd: Date
        get() = date
}
