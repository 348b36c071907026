/*
 * Turns social notification selections and presentations into events and hands each to a ClLogger.
 * The public no-argument constructor supplies a DefaultClLogger, and the private one takes any
 * ClLogger.
 */
package com.netflix.games.social.notification

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.game.SocialNotificationPresented
import com.netflix.cl.model.event.discrete.game.SocialNotificationSelected
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger

/**
 * Logs social notification events through a [ClLogger].
 */
class ClSocialNotificationLogger private constructor(
    private val logger: ClLogger
) : SocialNotificationLogger {

    constructor() : this(DefaultClLogger())

    /**
     * Tags the event with CommandValue.SelectCommand. View, text and the possibly null detail pass
     * through unchanged.
     */
    override fun logSelected(view: AppView, text: String, detail: String?) {
        logger.logEvent(
            SocialNotificationSelected(
                CommandValue.SelectCommand,
                view,
                text,
                detail
            )
        )
    }

    /**
     * Unlike logSelected, the presented event carries no command value, only the view, text and
     * detail.
     */
    override fun logPresented(view: AppView, text: String, detail: String?) {
        logger.logEvent(
            SocialNotificationPresented(
                view,
                text,
                detail
            )
        )
    }
}
