package com.netflix.nfgsdk.internal.achievement.notification.impl

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netflix.games.progression.achievements.UnlockResult
import com.netflix.games.progression.achievements.db.AchievementStatus
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.achievements.AchievementsUiPlatform
import com.netflix.nfgsdk.standin.GamesOperationState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The unlock notifications as SdkUiImpl starts them (AchievementNotifications over the platform's
 * achievementSource): an unlock through the game's AchievementService shows its popup over
 * the game's activity, and the shown achievement is marked read on the server.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementNotificationsTest {
    private val env = AchievementsUiPlatform()

    @After
    fun stop() = env.stop()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anUnlockShowsItsNotificationAndATapOpensTheAchievementsScreen() {
        env.state.operations.achievements["first"] = GamesOperationState.Achievement("First steps", "Play once")
        val platform = env.start()
        val game = Robolectric.buildActivity(Activity::class.java).setup().get()
        // As SdkUiImpl.startAchievementNotifications makes it.
        AchievementNotifications(platform.platformServices.achievementSource, "session-1", env.app)

        val result = runBlocking { platform.achievementService.unlockAchievement("first") }
        assertTrue(result is UnlockResult.Success)

        env.idleUntil { shadowOf(env.app).latestPopupWindow?.isShowing == true }
        val popup = shadowOf(env.app).latestPopupWindow!!
        assertEquals(listOf("Achievement unlocked", "First steps"), texts(popup.contentView))

        // A tap opens the achievements screen with the unlock highlighted.
        (popup.contentView as ViewGroup).getChildAt(0).performClick()
        val started = shadowOf(game).nextStartedActivity
        assertEquals(AchievementsActivity::class.java.name, started.component?.className)

        // Once shown, the server gets the read receipt and the store keeps the achievement as notified.
        val dao = (platform.agentRegistry.getAgent("GameFeaturesAgent") as GameFeaturesAgent).achievementStorage().dao()
        env.idleUntil { runBlocking { dao.loadEntries("p1", listOf("first")) }.single().state == AchievementStatus.UNLOCKED_NOTIFIED }
        assertTrue(("p1" to "first") in env.state.markedReadAt)
        env.idleUntil { !popup.isShowing }
    }

    @Test
    fun unlocksMadeWithNoActivityShowAsOneBatchOnceTheGameResumes() {
        env.state.operations.achievements["first"] = GamesOperationState.Achievement("First steps", "Play once")
        env.state.operations.achievements["second"] = GamesOperationState.Achievement("Second", "Play twice")
        val platform = env.start()
        AchievementNotifications(platform.platformServices.achievementSource, "session-1", env.app)
        runBlocking {
            platform.achievementService.unlockAchievement("first")
            platform.achievementService.unlockAchievement("second")
        }
        // Room tells its observers of the writes a moment later.
        Thread.sleep(1000)
        assertTrue(shadowOf(env.app).latestPopupWindow == null)

        Robolectric.buildActivity(Activity::class.java).setup()
        env.idleUntil { shadowOf(env.app).latestPopupWindow?.isShowing == true }
        assertEquals(listOf("", "You unlocked new achievements"), texts(shadowOf(env.app).latestPopupWindow!!.contentView))
    }
}
