package com.netflix.nfgsdk.internal.achievement.notification.impl

import android.app.Activity
import android.content.Context
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.ActivityTracker
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.achievement.notification.api.AchievementNotificationHandler
import com.netflix.nfgsdk.internal.progression.achievements.api.AchievementNotificationListener
import com.netflix.nfgsdk.internal.progression.achievements.notifier.AchievementNotifier
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Follows [achievementSource]'s achievements that are unlocked and not yet shown, and shows each
 * batch through an [AchievementNotifier] over the host's current activity (waiting for one when
 * there is none; what is unlocked meanwhile shows in the same batch). The notifier marks what it
 * showed as notified, which ends the batch.
 */
class AchievementNotifications(
    private val achievementSource: AchievementsRepo,
    private val gamePlaySessionId: String?,
    private val context: Context,
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob(),
) : AchievementNotificationHandler, AchievementNotificationListener, CoroutineScope {
    private val notifier = AchievementNotifier(this)

    /** The ids shown in this session, so that a list read before their notified state was stored does not show them again. */
    private val shown = mutableSetOf<String>()

    /** The latest list of achievements to show, and a signal for each new one. */
    @Volatile
    private var pending: List<Achievement> = emptyList()
    private val changed = Channel<Unit>(Channel.CONFLATED)

    /** The activities of the platform these notifications were started on: a later platform's activities are not its game's. */
    private val tracker = NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.getActivityTracker()

    init {
        launch(Dispatchers.IO) {
            achievementSource.getAchievementsToNotify().collect {
                pending = it
                changed.trySend(Unit)
            }
        }
        launch {
            while (true) {
                changed.receive()
                // Waits for an activity first, so that unlocks made meanwhile show together.
                val activity = currentActivity()
                val batch = pending.filter { it.diff() !in shown }
                if (batch.isEmpty()) continue
                shown += batch.map { it.diff() }
                notifier.show(WeakReference(activity), batch) {}
            }
        }
    }

    private suspend fun currentActivity(): Activity {
        val tracker = tracker ?: error("the platform has not started")
        tracker.currentActivity()?.takeUnless { it.isFinishing }?.let { return it }
        return suspendCancellableCoroutine { cont ->
            val listener = object : ActivityTracker.ActivityListener {
                override fun onActivity(activity: Activity) {
                    tracker.removeListener(this)
                    if (cont.isActive) cont.resume(activity)
                }
            }
            cont.invokeOnCancellation { tracker.removeListener(listener) }
            tracker.addListener(listener)
        }
    }

    override fun onAchievementsShown(achievements: List<Achievement>) {
        Log.d(TAG, "shown ${achievements.map { it.diff() }} in session $gamePlaySessionId (${context.packageName})")
    }

    override fun onAchievementsTapped(achievements: List<Achievement>) {
        Log.d(TAG, "tapped ${achievements.map { it.diff() }} in session $gamePlaySessionId")
    }

    companion object {
        private const val TAG = "nf_achievementNotifications"
    }
}
