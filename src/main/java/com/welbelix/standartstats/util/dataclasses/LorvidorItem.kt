/*
 * An offer item with page, tier, price and free-pass fields, counted as owned through its items or
 * a bought offer.
 */
package com.welbelix.standartstats.util.dataclasses

import account.auth.AccountStore

import java.io.Serializable

class LorvidorItem : FortniteItem(), Serializable {
    var pageNumber: Int? = null
    var minRequiredTier: Int? = null
    var offerId: String? = null
    var price: Int? = null
    var inFreepass: Boolean = false


    override fun setIsOwned(epicManager: AccountStore) {
        super.setIsOwned(epicManager)
        if (isOwned) return
        // A null offerId is sent as "".
        setIsOwned(if (epicManager.hasStoredAccount()) {
            epicManager.requireAccount().boughtLorvidorOffer(offerId ?: "")
        } else false)
    }
}
