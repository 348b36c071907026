package com.netflix.games.player.access

import com.netflix.games.player.access.AccessServiceImpl as getMetric

/**
 * This is a suspend function, so call it from a coroutine. Its body is identical to setValid's and
 * commitMetric's.
 */
internal suspend fun markValid(owner: getMetric) {
    getMetric.diff(owner).set()
}
