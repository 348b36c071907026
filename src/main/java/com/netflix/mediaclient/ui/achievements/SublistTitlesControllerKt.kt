/*
 * Maps an achievement status to its sublist: CompositeMetrics statuses go to LOCKED and diff
 * statuses to UNLOCKED.
 */
@file:JvmName("SublistTitlesControllerKt")

package com.netflix.mediaclient.ui.achievements

import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.achievements.SublistTitlesController.SublistType

fun AchievementStatus.getSublistType(): SublistType = when (this) {
    is AchievementStatus.CompositeMetrics -> SublistType.LOCKED
    is AchievementStatus.diff -> SublistType.UNLOCKED
}
