package com.netflix.games.social.ui.navigation

import android.content.Context
import com.netflix.games.social.BlockedPlayersActivity
import com.netflix.games.social.FriendsListActivity
import com.netflix.mediaclient.Log

/**
 * The native social screens (the social experience NATIVE). The friends list opens FriendsListActivity as its
 * companion starts it, the blocked players BlockedPlayersActivity; nothing hosts OnlineVisibilityScreen, so that open
 * only logs that its screen is missing.
 */
object SocialUi {
    private const val TAG = "nf_SocialUi"

    fun openFriends(context: Context) = FriendsListActivity.start(context)

    fun openBlockedPlayers(context: Context) = BlockedPlayersActivity.start(context)

    fun openOnlineVisibility(context: Context) = missing("online visibility")

    private fun missing(screen: String) {
        Log.w(TAG, "the native $screen screen is not in this build")
    }
}
