package com.netflix.games.social.ui.navigation

import android.content.Context
import com.netflix.games.social.FriendsListActivity
import com.netflix.mediaclient.Log

/**
 * The native social screens (the social experience NATIVE). The friends list opens FriendsListActivity as its
 * companion starts it; BlockedPlayersActivity is not in the build (compiled-set.txt says why) and nothing hosts
 * OnlineVisibilityScreen, so those opens only log that their screen is missing.
 */
object SocialUi {
    private const val TAG = "nf_SocialUi"

    fun openFriends(context: Context) = FriendsListActivity.start(context)

    fun openBlockedPlayers(context: Context) = missing("blocked players")

    fun openOnlineVisibility(context: Context) = missing("online visibility")

    private fun missing(screen: String) {
        Log.w(TAG, "the native $screen screen is not in this build")
    }
}
