package com.netflix.games.social.notification

import android.app.Activity
import android.content.Context
import android.view.View
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialUiAgent
import com.netflix.games.social.ui.navigation.SocialUi
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.sdknotification.request.NotificationRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * The social notifications (an invitation came in, an invitation the player sent was accepted) as the in-game
 * notification queue shows them. Each change of the stored notifications not yet shown queues the request. One
 * notification shows its player ([SocialNotificationPlayerView]), several their number ([SocialNotificationBodyView]);
 * once the popup has stayed its time, the notifications it showed are marked notified (and acknowledged to the
 * server by the social agent). A tap opens the friends list.
 */
internal class SocialNotificationRequest(
    private val agent: SocialUiAgent,
    private val logger: SocialNotificationLogger = ClSocialNotificationLogger(),
) : NotificationRequest {
    @Volatile
    private var pending: List<SocialNotificationData> = emptyList()
    @Volatile
    private var shown: SocialNotificationBatch? = null
    private var nextId = 0

    override fun showTriggers(): Flow<Unit> =
        agent.observeNotifications().filter { it.isNotEmpty() && it != pending }.map { pending = it }

    override fun createView(context: Context, userKey: String): View? {
        val notifications = pending.takeIf { it.isNotEmpty() } ?: return null
        val single = notifications.singleOrNull()
        val view = if (single != null) {
            val body = context.getString(when (single.notificationType) {
                NotificationType.INCOMING_INVITE -> R.string.social_notification_incoming_invite
                NotificationType.OUTGOING_INVITE_ACCEPTED -> R.string.social_notification_invite_accepted
            })
            SocialNotificationPlayerView(context).apply {
                title = single.socialPlayer.displayName
                this.body = body
                avatarUrl = single.socialPlayer.avatarUrl
            }
        } else {
            SocialNotificationBodyView(context).apply {
                body = context.getString(R.string.social_notification_updates, notifications.size)
            }
        }
        val text = single?.socialPlayer?.displayName ?: notifications.size.toString()
        val detail = notifications.joinToString { it.notificationType.name }
        SocialNotificationBatch(nextId++, AppView.gameSocialNotification, detail, text, notifications).also {
            shown = it
            logger.logPresented(it.appView, it.text, it.detail)
        }
        return view
    }

    override fun handleClick(activity: Activity, userKey: String) = SocialUi.openFriends(activity)

    override fun reportClick(userKey: String) {
        shown?.let { logger.logSelected(it.appView, it.text, it.detail) }
    }

    /** The queue waits on the main thread; the notifications are marked off it (the social database refuses it). */
    override suspend fun awaitDisplay(userKey: String) {
        delay(DISPLAY_MILLIS)
        shown?.let { withContext(Dispatchers.IO) { agent.markNotificationsNotified(it.notifications) } }
    }

    private companion object {
        /** How long the popup stays. */
        const val DISPLAY_MILLIS = 5000L
    }
}
