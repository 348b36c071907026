package com.netflix.games.social

import com.netflix.games.Callback
import com.netflix.games.player.profiles.Profile

/**
 * Social as the game calls it: the signed-in player's friends and blocked players, players' presence, the block,
 * report and social action sheets, removing a friend, and the handlers of the player's social events. Results come
 * back on the main thread.
 */
interface SocialApi {
    fun getFriends(callback: Callback<List<Profile>>)

    fun getBlocks(callback: Callback<List<Profile>>)

    fun getPresenceInfo(playerIds: List<String>, callback: Callback<Map<String, PresenceInfoResult>>)

    fun presentBlockPlayerActionSheet(playerId: String)

    fun presentReportPlayerActionSheet(playerId: String)

    fun presentSocialActionSheet(playerId: String)

    fun removeFriend(playerId: String, callback: Callback<String>)

    fun registerEventHandler(handler: SocialEventHandler)

    fun unregisterEventHandler(handler: SocialEventHandler)
}
