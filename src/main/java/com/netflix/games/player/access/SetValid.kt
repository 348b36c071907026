package com.netflix.games.player.access

/**
 * Identical to markValid and commitMetric: each calls set() on diff(owner).
 */
internal suspend fun setValid(owner: getMetric) {
    getMetric.diff(owner).set()
}
