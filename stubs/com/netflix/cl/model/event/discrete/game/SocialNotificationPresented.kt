/* STAND-IN for the client-logging library's event: a social notification was shown (see com.netflix.cl.Logger). */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.AppView

data class SocialNotificationPresented(
    val view: AppView,
    val text: String,
    val detail: String?
)
