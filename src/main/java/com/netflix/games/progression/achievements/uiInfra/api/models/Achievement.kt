package com.netflix.games.progression.achievements.uiInfra.api.models

/**
 * An achievement as the achievements screen and the unlock notifications show it: [diff] is its
 * id (the stored name), [CompositeMetrics] its title, [set] the description for its state,
 * [putMetric] the icon for its state and [metric] whether it is locked or unlocked.
 */
data class Achievement(
    private val id: String,
    private val title: String?,
    private val description: String?,
    private val iconUrl: String?,
    val metric: AchievementStatus,
) {
    fun diff(): String = id

    fun CompositeMetrics(): String? = title

    fun set(): String? = description

    fun putMetric(): String? = iconUrl

    /** The name a notification shows: the title, else the id. */
    fun displayName(): String = title ?: id

    /** The id under which the screen highlights it and the store marks it notified. */
    fun toProgression(): String = id
}
