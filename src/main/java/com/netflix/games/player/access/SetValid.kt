package com.netflix.games.player.access

import com.netflix.games.player.access.AccessServiceImpl as getMetric

/**
 * Identical to markValid and commitMetric: each calls set() on diff(owner).
 */
internal suspend fun setValid(owner: getMetric) {
    getMetric.diff(owner).set()
}
