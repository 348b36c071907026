package com.netflix.mediaclient.ui.achievements

import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement

/**
 * The state used for [AchievementsEpoxyController].
 * @param achievements The list of the achievements shown on UI.
 * @param offline If it's offline. Used to show an offline card and to lower the opacity of the cards.
 * */
data class AchievementsState(
    val offline: Boolean = false,
    val achievements: List<Achievement> = emptyList()
)
