package com.netflix.games.social

import android.content.Context
import com.netflix.games.social.ui.webview.SocialWebViewActivity

/** Who sees the player online: the privacy settings of the social web UI (the social experience WEBVIEW). */
object LegacyOnlineVisibility {
    fun open(context: Context) = SocialWebViewActivity.launchPrivacySettings(context)
}
