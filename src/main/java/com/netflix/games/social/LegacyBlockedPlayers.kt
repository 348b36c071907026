package com.netflix.games.social

import android.content.Context
import com.netflix.games.social.ui.webview.SocialWebViewActivity

/** The blocked players list of the social web UI (the social experience WEBVIEW). */
object LegacyBlockedPlayers {
    fun open(context: Context) = SocialWebViewActivity.launchBlockedPlayers(context)
}
