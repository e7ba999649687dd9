package com.welbelix.standartstats.ui.settings

/** The addresses the settings screen links to (placeholders). */
object Constants {
    const val DISCORD_INVITE_URL = "https://invite.example/discord"
    const val SUPPORT_ADDRESS = "contact@mail.example"
}
