package com.netflix.nfgsdk.internal.achievement.notification.impl

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.NetflixGames
import com.netflix.games.progression.achievements.UnlockResult
import com.netflix.games.progression.achievements.db.AchievementStatus
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.nfgsdk.standin.AccountState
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
import org.robolectric.annotation.Config

/**
 * The unlock notifications as the start runs them (the achievements UI agent starts them through SdkUiImpl once the
 * signed-in player has achievements): an unlock through the game's AchievementService shows its popup over the
 * game's activity, and the shown achievement is marked read on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class AchievementNotificationsTest {
    private val start = ExampleStart()
    private val achievements = start.achievements.operations.achievements

    @After
    fun stop() = start.stop()

    private fun signIn() {
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        start.signInBySso("owner-1")
        // A sync whose list was read before an unlock reached the server stores that list over the unlock: the
        // sign-in's syncs end before the game unlocks.
        val features = start.platform.agentRegistry.findAgent(GameFeaturesAgent::class.java)!!
        start.idleUntil { features.achievementWork.children.none() }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun popup() = shadowOf(start.app).latestPopupWindow?.takeIf { it.isShowing }

    @Test
    fun anUnlockShowsItsNotificationAndATapOpensTheAchievementsScreen() {
        achievements["first"] = GamesOperationState.Achievement("First steps", "Play once")
        signIn()

        val result = start.await { NetflixGames.getInstance().achievementApi!!.unlockAchievement("first") }
        assertTrue(result is UnlockResult.Success)

        start.idleUntil { popup() != null }
        val popup = popup()!!
        assertEquals(listOf("Achievement unlocked", "First steps"), texts(popup.contentView))

        // A tap opens the achievements screen with the unlock highlighted.
        (popup.contentView as ViewGroup).getChildAt(0).performClick()
        assertEquals(AchievementsActivity::class.java.name, shadowOf(start.game).nextStartedActivity.component?.className)

        // Once shown, the server gets the read receipt and the store keeps the achievement as notified.
        val dao = start.platform.agentRegistry.findAgent(GameFeaturesAgent::class.java)!!.achievementStorage().dao()
        start.idleUntil { runBlocking { dao.loadEntries("owner-1", listOf("first")) }.single().state == AchievementStatus.UNLOCKED_NOTIFIED }
        assertTrue(("owner-1" to "first") in start.achievements.markedReadAt)
        start.idleUntil { !popup.isShowing }
    }

    @Test
    fun unlocksMadeWithNoActivityShowAsOneBatchOnceTheGameResumes() {
        achievements["first"] = GamesOperationState.Achievement("First steps", "Play once")
        achievements["second"] = GamesOperationState.Achievement("Second", "Play twice")
        signIn()
        // The game's activity is gone.
        start.gameController.pause().stop().destroy()
        start.await {
            NetflixGames.getInstance().achievementApi!!.unlockAchievement("first")
            NetflixGames.getInstance().achievementApi!!.unlockAchievement("second")
        }
        // Room tells its observers of the writes a moment later.
        Thread.sleep(1000)
        assertTrue(popup() == null)

        Robolectric.buildActivity(Activity::class.java).setup()
        start.idleUntil { popup() != null }
        assertEquals(listOf("", "You unlocked new achievements"), texts(popup()!!.contentView))
    }
}
