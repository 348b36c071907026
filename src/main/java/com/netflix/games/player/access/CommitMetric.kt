package com.netflix.games.player.access

import com.netflix.games.player.access.AccessServiceImpl as getMetric

/**
 * Runs the same set() call on diff(owner) as markValid and setValid.
 */
internal suspend fun commitMetric(owner: getMetric) {
    getMetric.diff(owner).set()
}
