package com.netflix.games.social.notification

import com.netflix.cl.model.AppView

/** Logs that a social notification was shown to the player or selected (ClSocialNotificationLogger implements it). */
interface SocialNotificationLogger {
    fun logSelected(view: AppView, text: String, detail: String?)

    fun logPresented(view: AppView, text: String, detail: String?)
}
