package com.netflix.nfgsdk.internal.achievement.notification.api

/** Shows the player's achievement unlocks as they come, over the game; SdkUiImpl keeps the one it starts. */
interface AchievementNotificationHandler
