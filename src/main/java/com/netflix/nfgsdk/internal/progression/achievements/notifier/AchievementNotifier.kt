/*
 * Shows a popup for a batch of achievements over a weakly held activity while, in parallel,
 * marking the same achievements as notified in the repository. show stores the activity reference
 * and popup in fields, starts the repository job, shows the popup, then suspends until the job
 * ends. On success, or when the activity is already gone, it closes the popup and clears both
 * fields. If the job fails, it does the same cleanup and rethrows. dismiss() does that cleanup
 * from outside at any time.
 */
package com.netflix.nfgsdk.internal.progression.achievements.notifier

import android.app.Activity
import com.netflix.games.progression.achievements.uiInfra.api.models.Achievement
import com.netflix.games.progression.achievements.uiInfra.provider.AchievementsRepoProvider
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.util.l10n.LocaleContextHelper
import com.netflix.nfgsdk.internal.progression.achievements.api.AchievementNotificationListener
import com.netflix.nfgsdk.internal.progression.achievements.api.AchievementNotificationPresenter
import com.netflix.nfgsdk.internal.achievements.ui.popup.notification.AchievementPopupWindow
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext

class AchievementNotifier(private val callback: AchievementNotificationListener) : AchievementNotificationPresenter {

    companion object {
    }

    /**
     * Set by show and cleared by dismiss() or at the end of show; holding it in a field lets
     * dismiss() close the popup while show is still suspended.
     */
    private var popup: AchievementPopupWindow? = null

    /**
     * Weak, so the notifier does not keep the activity alive; once it is collected or cleared,
     * showAchievements does nothing.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Handed to the popup; running it reports the achievements to the listener as tapped and opens
     * the achievements screen.
     */
    private val showCallback = { objs: List<Achievement> ->
        showAchievements(objs)
    }

    /**
     * Handed to the popup; running it forwards the list to the listener's onAchievementsShown.
     */
    private val notifyCallback = { objs: List<Achievement> ->
        notifyListener(objs)
    }

    private fun notifyListener(objs: List<Achievement>) {
        callback.onAchievementsShown(objs)
    }

    private fun showAchievements(objs: List<Achievement>) {
        // Returns silently after dismiss(), after show has finished, or once the activity is
        // collected.
        val activity = activityRef?.get() ?: return
        val progressions = objs.map { it.toProgression() }
        callback.onAchievementsTapped(objs)
        AchievementsActivity.startAchievementsActivity(
            activity,
            progressions,
            netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate("achievementNotificationTapped")
        )
    }

    override fun dismiss() {
        popup?.dismiss()
        popup = null
        activityRef = null
    }

    override suspend fun show(
        activityRef: WeakReference<Activity>,
        objs: List<Achievement>,
        onComplete: suspend () -> Unit
    ) {
        // An empty list returns before any field changes, so no popup is shown and no repository
        // call is made.
        if (objs.isEmpty()) return
        this.activityRef = activityRef
        val activity = activityRef.get()
        // If the activity is already collected, the block is skipped and only the cleanup below
        // runs.
        activity?.let {
            val langInfo = LocaleContextHelper.wrap(it)
            val newPopup = AchievementPopupWindow(langInfo)
            popup = newPopup

            // Reports the shown achievements to the repository on the IO dispatcher after a short delay.
            val deferred = CoroutineScope(coroutineContext + Dispatchers.IO).async {
                delay(300L)
                val repo = AchievementsRepoProvider.getRepo()
                val progressions = objs.map { it.toProgression() }
                repo.markAsNotified(progressions)
            }

            newPopup.showAchievements(it, objs, showCallback, notifyCallback)

            // Suspends until the repository call finishes; a failure there dismisses the popup,
            // clears the activity reference and is rethrown here.
            try {
                deferred.await()
            } catch (e: Throwable) {
                dismiss()
                throw e
            }

            // Only batches of two or more await onComplete; a single achievement skips it.
            if (objs.size > 1) {
                onComplete()
            }
        }

        // Runs after a successful await or when the activity was null, doing the same cleanup as
        // dismiss().
        popup?.dismiss()
        popup = null
        this.activityRef = null
    }

}
