package com.netflix.games

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** How long the games parts wait for a server call by default. */
object Timeouts {
    fun defaultTimeout(): Duration = 30.seconds
}
