package com.netflix.games.social

import android.content.Context
import com.netflix.games.social.ui.webview.SocialWebViewActivity

/** The friends list of the social web UI (the social experience WEBVIEW). */
object LegacyFriends {
    fun open(context: Context) = SocialWebViewActivity.launchFriendsList(context)
}
