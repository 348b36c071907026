/*
 * Pairs one social player profile with a notification type about that player.
 */
package com.netflix.games.social.notification

import com.netflix.games.social.ui.models.SocialProfile as SocialPlayer

data class SocialNotificationData(
    val socialPlayer: SocialPlayer,
    val notificationType: NotificationType
)
