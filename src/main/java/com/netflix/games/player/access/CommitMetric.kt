/*
 * Calls set() on whatever AccessServiceImpl.diff returns for the given owner.
 */
package com.netflix.games.player.access

internal suspend fun commitMetric(owner: AccessServiceImpl) {
    AccessServiceImpl.diff(owner).set()
}
