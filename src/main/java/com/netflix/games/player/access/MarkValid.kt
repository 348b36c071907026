/*
 * Runs set() on AccessServiceImpl.diff(owner) with no check first.
 */
package com.netflix.games.player.access

internal suspend fun markValid(owner: AccessServiceImpl) {
    AccessServiceImpl.diff(owner).set()
}
