package com.netflix.games.social.ui.models

/** What a tap on a social list's row selects, known by its [id]. */
interface ItemSelection {
    val id: String
}
