/*
 * Runs the same set() call on AccessServiceImpl.diff(owner) as markValid.
 */
package com.netflix.games.player.access

internal suspend fun setValid(owner: AccessServiceImpl) {
    AccessServiceImpl.diff(owner).set()
}
