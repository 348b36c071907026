package com.netflix.games.social.ui.navigation

import android.content.Context
import com.netflix.games.social.BlockedPlayersActivity
import com.netflix.games.social.FriendsListActivity
import com.netflix.games.social.OnlineVisibilityActivity

/**
 * The native social screens (the social experience NATIVE). The friends list opens FriendsListActivity as its
 * companion starts it, the blocked players BlockedPlayersActivity, the online visibility OnlineVisibilityActivity.
 */
object SocialUi {
    fun openFriends(context: Context) = FriendsListActivity.start(context)

    fun openBlockedPlayers(context: Context) = BlockedPlayersActivity.start(context)

    fun openOnlineVisibility(context: Context) = OnlineVisibilityActivity.start(context)
}
