package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult

/** The current profile as the profiles client reads it ([set]), and the preferred language it learnt ([CompositeMetrics]). */
interface getMetrics {
    fun set(): NetflixResult<CurrentProfile>

    fun CompositeMetrics(language: String)
}
