package com.netflix.nfgsdk.internal.progression.achievements.api

import android.app.Activity
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import java.lang.ref.WeakReference

/** Shows unlock notifications over the game's activity. */
interface AchievementNotificationPresenter {
    /** Shows [achievements] over the activity and suspends until the notification has gone. */
    suspend fun show(activityRef: WeakReference<Activity>, achievements: List<Achievement>, onComplete: suspend () -> Unit)

    fun dismiss()
}
