package com.netflix.games.social.ui.navigation

import android.content.Context
import com.netflix.mediaclient.Log

/**
 * The native social screens (the social experience NATIVE). Their hosts, FriendsListActivity and
 * BlockedPlayersActivity, are not in the build (compiled-set.txt says why) and nothing hosts
 * OnlineVisibilityScreen, so each open only logs that its screen is missing.
 */
object SocialUi {
    private const val TAG = "nf_SocialUi"

    fun openFriends(context: Context) = missing("friends list")

    fun openBlockedPlayers(context: Context) = missing("blocked players")

    fun openOnlineVisibility(context: Context) = missing("online visibility")

    private fun missing(screen: String) {
        Log.w(TAG, "the native $screen screen is not in this build")
    }
}
