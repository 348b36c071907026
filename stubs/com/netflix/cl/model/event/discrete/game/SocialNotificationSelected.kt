/* STAND-IN for the client-logging library's event: a social notification was selected (see com.netflix.cl.Logger). */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue

data class SocialNotificationSelected(
    val command: CommandValue,
    val view: AppView,
    val text: String,
    val detail: String?
)
