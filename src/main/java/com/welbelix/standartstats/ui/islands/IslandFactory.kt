package com.welbelix.standartstats.ui.islands

import ui.islands.Island

/**
 * Builds an [Island] under the names [IslandsFragment.parseIsland] gives its values: the code as
 * entered, the title, the image and the plot template's name as the island type.
 */
internal fun Island(
    intendedCode: String,
    title: String,
    description: String,
    img: String?,
    creator: String,
    youtube: String,
    playerCount: Int,
    numberOfTeams: Int,
    templateName: String,
): Island = Island(intendedCode, title, description, img, creator, youtube, playerCount, numberOfTeams, templateName)
