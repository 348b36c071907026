package com.netflix.games.progression.achievements

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.NetflixGames
import com.netflix.games.progression.achievements.db.AchievementStatus
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesOperationState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/**
 * The game's achievement calls (NetflixGames' AchievementService) through the unlocker, the local database and the
 * requests that GameFeaturesAgent holds, from the start with Ann signed in by SSO, against the games stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class AchievementServiceImplTest {
    private val start = ExampleStart()
    private val achievements = start.achievements.operations.achievements
    /**
     * A getter, because the platform and its agent exist only after start.start runs.
     */
    private val dao get() = start.platform.agentRegistry.findAgent(GameFeaturesAgent::class.java)!!.achievementStorage().dao()

    @After
    fun stop() = start.stop()

    /** Starts the game and, unless [signedIn] is false, signs Ann in; with [listed], once the server's list is stored. */
    private fun start(signedIn: Boolean = true, listed: Boolean = true) {
        // The list is seeded before the platform starts, so the first sync after sign-in already
        // reads it; "old" is also marked archived on the server.
        if (listed) {
            achievements["first"] = GamesOperationState.Achievement("First steps", "Play once")
            achievements["second"] = GamesOperationState.Achievement("Second", "Play twice")
            achievements["old"] = GamesOperationState.Achievement("Old", "Retired")
            start.achievements.archived += "old"
        }
        start.start()
        if (!signedIn) return
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        start.signInBySso("owner-1")
        // The achievements agent's syncs after the sign-in have stored the server's list and set the features up.
        if (listed) start.idleUntil { start.platform.agentRegistry.findAgent(GameFeaturesAgent::class.java)!!.achievementWork.children.none() }
    }

    private fun <T> call(block: suspend AchievementService.() -> T) = start.await { NetflixGames.getInstance().achievementApi!!.block() }

    /**
     * Returns owner-1's single stored entry for the name, or null once it has left the store.
     */
    private fun stored(name: String) = runBlocking { dao.loadEntries("owner-1", listOf(name)).singleOrNull() }

    @Test
    fun anUnlockIsMadeOnTheServerAndStored() {
        start()
        val result = call { unlockAchievement("first") }

        // In this file's assertions, the second Achievement argument is false exactly for the
        // achievements the player has unlocked.
        assertEquals(AchievementResult.OK to Achievement("first", false), result.status to result.achievement)
        assertTrue("owner-1" in achievements.getValue("first").unlockedAt)
        assertEquals(AchievementStatus.UNLOCKED_NOTIFY_USER, stored("first")!!.state)
        assertEquals(AchievementStatus.LOCKED, stored("second")!!.state)
    }

    @Test
    fun anUnlockRunsItsStepsAndAFailedOneIsReportedAsAnErrorAndNotNotified() {
        start()
        // Both unlocks run in one call, so the log holds a success and an unknown-name failure
        // side by side.
        call { unlockAchievement("first"); unlockAchievement("nope") }

        // The submitter's steps log to the achievements' metrics: the outcome, a failure's error, the unlock and its notify.
        val logged = ShadowLog.getLogsForTag("nf_achievementMetrics").map { it.msg }
        // The first unlock succeeds on its first try, so its outcome line reports 0 retries.
        assertTrue(logged.any { it.startsWith("outcome [first] after 0 retries: OK") })
        assertTrue(logged.any { it.endsWith("notify [first] from sdk") })
        assertTrue(logged.any { it.startsWith("outcome [nope] after 0 retries: ERROR_UNKNOWN_ACHIEVEMENT") })
        assertTrue(logged.any { it.startsWith("achievementUnlock ERROR_UNKNOWN_ACHIEVEMENT (0) nope") })
        assertTrue(logged.any { it.contains(" unlock nope ERROR_UNKNOWN_ACHIEVEMENT retries 0") })
        // A failed unlock is logged as an error but never reaches the notify step.
        assertFalse(logged.any { "notify [nope]" in it })
    }

    @Test
    fun anAchievementAlreadyUnlockedHereMakesNoServerCall() {
        start()
        call { unlockAchievement("first") }
        // Were the server asked again, it would now answer that the achievement is unknown.
        achievements.remove("first")

        // The second unlock succeeds from the local UNLOCKED_NOTIFY_USER entry; a server call
        // would have failed, because the name was just removed from the server.
        assertEquals(UnlockResult.Success(Achievement("first", false), null), call { unlockAchievement("first") })
        assertEquals(AchievementStatus.UNLOCKED_NOTIFY_USER, stored("first")!!.state)
    }

    @Test
    fun anOfflineUnlockIsKeptForTheServer() {
        // Sending it at the next refresh: AchievementUiAgentImplTest.
        start()
        // Offline, the unlock is still reported to the game as a success, but it is only stored
        // locally in the awaiting state.
        start.online(false)

        assertEquals(UnlockResult.Success(Achievement("second", false), null), call { unlockAchievement("second") })
        assertEquals(AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK, stored("second")!!.state)
        assertTrue(achievements.getValue("second").unlockedAt.isEmpty())
    }

    @Test
    fun unknownAndArchivedAchievementsFailAndAnArchivedOneLeavesTheStore() {
        start()
        assertEquals(AchievementResult.ERROR_UNKNOWN_ACHIEVEMENT, call { unlockAchievement("nope") }.status)
        // The archived achievement stays in the store as LOCKED until the game tries to unlock it.
        assertEquals(AchievementStatus.LOCKED, stored("old")!!.state)
        assertEquals(AchievementResult.ERROR_ARCHIVED_ACHIEVEMENT, call { unlockAchievement("old") }.status)
        // The ERROR_ARCHIVED_ACHIEVEMENT answer deletes the local entry, so stored then returns
        // null.
        assertNull(stored("old"))
    }

    @Test
    fun withoutAProfileTheCallsFailAndNoPanelOpens() {
        // With no profile selected, unlock and fetch both fail before reaching the server, which
        // keeps first's unlockedAt empty.
        start(signedIn = false)
        assertEquals(AchievementResult.ERROR_USER_PROFILE_NOT_SELECTED, call { unlockAchievement("first") }.status)
        assertEquals(AchievementResult.ERROR_USER_PROFILE_NOT_SELECTED, call { fetchAchievements() }.status())
        // The panel for a signed-in player: AchievementsActivityTest.
        call { showAchievementsPanel() }
        assertNull(shadowOf(start.app).nextStartedActivity)
        assertTrue(achievements.getValue("first").unlockedAt.isEmpty())
    }

    @Test
    fun offlineWithNothingStoredThereIsNothingToUnlockOrShow() {
        // With listed false, the start helper skips its wait and nothing is stored, so the
        // achievement added next exists only on the server.
        start(listed = false)
        achievements["first"] = GamesOperationState.Achievement("First steps", "Play once")
        start.online(false)
        // With no stored entry to fall back on, an offline unlock or fetch gives ERROR_NETWORK
        // instead of a local success.
        assertEquals(AchievementResult.ERROR_NETWORK, call { unlockAchievement("first") }.status)
        assertEquals(AchievementResult.ERROR_NETWORK, call { fetchAchievements() }.status())
        assertTrue(achievements.getValue("first").unlockedAt.isEmpty())
    }

    @Test
    fun theListReadsEachAchievementLockedOrUnlocked() {
        start()
        // The unlock is made on the server alone; the fetch has to read it from there and store it
        // locally as UNLOCKED_NOTIFY_USER.
        achievements.getValue("second").unlockedAt["owner-1"] = "2026-12-16T10:00:00Z"

        val result = call { fetchAchievements() }

        assertEquals(AchievementResult.OK, result.status())
        // The archived "old" is still listed, and the expected list is in name order.
        assertEquals(listOf(Achievement("first", true), Achievement("old", true), Achievement("second", false)), result.achievements())
        assertEquals(AchievementStatus.UNLOCKED_NOTIFY_USER, stored("second")!!.state)
    }
}
