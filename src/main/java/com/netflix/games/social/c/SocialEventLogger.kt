/*
 * Declares the calls that report social-feature activity for a player identified by ucid. They
 * cover the outcomes of profile, friend and presence fetches, screen open, action and close steps,
 * player selection, action-sheet results, friend removal and loaded player lists. The ...Ended
 * methods receive the finished NetflixResult or error along with the requestId the work ran under.
 */
package com.netflix.games.social.c

import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfoResult
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialPlayerEntry

interface SocialEventLogger {
    fun logFetchProfilesEnded(
        result: NetflixResult<List<Profile>>,
        requestId: Long,
        ucid: String
    )

    fun logScreenPresented(
        ucid: String
    )

    fun logScreenAction(
        ucid: String,
        action: String
    )

    fun logPlayerSelected(
        ucid: String
    )

    fun logPlayerSelectedWithStatus(
        ucid: String,
        status: PresenceStatus
    )

    fun logPlayerListSelected(
        ids: List<String>,
        ucid: String
    )

    /**
     * Kotlin interface defaults carry over to overrides, and an override cannot redeclare them, so
     * callers may omit secondaryId and error on any implementation.
     */
    fun logPresentSocialActionPanelEnded(
        requestId: Long,
        ucid: String,
        secondaryId: String? = null,
        error: com.netflix.games.Error? = null
    )

    fun logFetchFriendsEnded(
        result: NetflixResult<List<Profile>>,
        requestId: Long,
        ucid: String
    )

    fun logOpenFriendsList(
        ucid: String
    )

    fun logOpenProfile(
        ucid: String,
        otherUcid: String
    )

    fun logLoadPlayers(
        ucid: String
    )

    fun logPresentReportPlayerActionSheetEnded(
        requestId: Long,
        ucid: String,
        secondaryId: String? = null,
        error: com.netflix.games.Error? = null
    )

    /**
     * The presence result is a map keyed by String, with one PresenceInfoResult per key.
     */
    fun logFetchPresenceEnded(
        result: NetflixResult<Map<String, PresenceInfoResult>>,
        requestId: Long,
        ucid: String
    )

    fun logSocialActionRequested(
        ucid: String
    )

    /**
     * Unlike the other ...Ended methods, ucid comes first here and requestId third, so positional
     * calls must follow this order.
     */
    fun logRemoveFriendEnded(
        ucid: String,
        result: NetflixResult<String>,
        requestId: Long,
        friendId: String,
        detail: String,
        error: com.netflix.games.Error? = null
    )

    fun logPlayerStateChanged(
        ucid: String,
        state: String
    )

    fun logPresentBlockPlayerActionSheetEnded(
        requestId: Long,
        ucid: String,
        secondaryId: String? = null,
        error: com.netflix.games.Error? = null
    )

    fun logScreenClosed(
        ucid: String
    )

    fun logActionCompleted(
        ucid: String,
        attributes: String
    )

    fun logPlayersLoaded(
        ucid: String,
        players: List<SocialPlayerEntry>
    )

}
