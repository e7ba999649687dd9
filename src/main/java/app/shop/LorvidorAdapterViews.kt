package app.shop

import app.lorvidor.ui.LorvidorAdapter

/** The list a shop-appearance adapter (type 1) fills, which it keeps as its owner. */
internal val LorvidorAdapter.recyclerView: Any?
    get() = owner
