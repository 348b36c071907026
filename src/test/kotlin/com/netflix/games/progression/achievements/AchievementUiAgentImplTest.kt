package com.netflix.games.progression.achievements

import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementType
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesOperationState
import java.time.Instant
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
 * The achievements UI agent as the start runs it (GameFeaturesAgent starts it with the user agent), over the
 * storage's database and the games stand-in, for players signed in by SSO.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class AchievementUiAgentImplTest {
    private val start = ExampleStart()
    private val achievements = start.achievements.operations.achievements
    private val dao get() = start.platform.agentRegistry.findAgent(GameFeaturesAgent::class.java)!!.achievementStorage().dao()

    @After
    fun stop() = start.stop()

    private fun signIn(guid: String = "owner-1", name: String = "Ann") {
        start.accounts.add(AccountState.Account(guid, listOf(AccountState.Profile(guid, name, handle = "$name#1"))))
        start.signInBySso(guid)
        // The sign-in's syncs end first: one that read the list before a change on the server would store it after.
        start.idleUntil { start.platform.agentRegistry.findAgent(GameFeaturesAgent::class.java)!!.achievementWork.children.none() }
    }

    private fun entry(profile: String, name: String, state: AchievementStatus) = AchievementEntry(
        profile, name, name, null, null, null, null, null, null, null, AchievementType.GOAL_BASED, null, 0L, state, 0, 0, 0,
    )

    private fun unlocked(title: String) = GamesOperationState.Achievement(title, "Play").apply { unlockedAt["owner-1"] = Instant.now().toString() }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun unlockPopup() = shadowOf(start.app).latestPopupWindow?.takeIf { it.isShowing }?.let { texts(it.contentView) }
        ?.takeIf { "Achievement unlocked" in it }

    @Test
    fun withoutAchievementsTheNotificationsDoNotStart() {
        start.start()
        signIn()
        // The server has no achievements for the game: the fetch fails and nothing is stored.
        start.idleUntil { fetches() >= 1 }
        idleFor(1000)
        // So nothing follows the store: an unlock stored afterwards is not shown.
        runBlocking { dao.insertEntry(entry("owner-1", "first", AchievementStatus.UNLOCKED_NOTIFY_USER)) }
        idleFor(2000)
        assertNull(unlockPopup())
    }

    @Test
    fun aLoginDeletesOnlyTheAchievementsOfProfilesThatLeftTheAccount() {
        achievements["first"] = GamesOperationState.Achievement("First steps", "Play once")
        start.start()
        runBlocking {
            dao.insertEntries(listOf(entry("owner-1", "kept", AchievementStatus.LOCKED), entry("gone", "old", AchievementStatus.LOCKED)))
        }
        signIn()
        // Then the refresh stores the server's list for the profile.
        start.idleUntil { "first" in names("owner-1") }
        assertEquals(listOf("owner-1"), runBlocking { dao.fetchProfileGuids() })
        assertEquals(listOf("first", "kept"), names("owner-1"))
    }

    @Test
    fun aSignedInPlayerWithAchievementsGetsTheUnlockNotificationsAndANetworkBackWithin20sRefreshesOnlyWhileNoneAreStored() {
        achievements["first"] = unlocked("First steps")
        start.start()
        signIn()
        // The agent's sync stores the server's list; with achievements stored it starts the notifications,
        // which show the unlock that the player has not seen.
        start.idleUntil { unlockPopup() != null }
        assertEquals(listOf("Achievement unlocked", "First steps"), unlockPopup())
        start.idleUntil { shadowOf(start.app).latestPopupWindow?.isShowing != true }
        val connectivity = start.app.getSystemService(ConnectivityManager::class.java)!!
        val callback = shadowOf(connectivity).networkCallbacks.single { it.javaClass.name.startsWith(AchievementUiAgentImpl::class.java.name) }
        achievements["second"] = GamesOperationState.Achievement("Second", "Play twice")

        // Back online right after the achievements were stored: within the 20 s, so no refresh.
        callback.onAvailable(connectivity.activeNetwork!!)
        idleFor(1500)
        assertEquals(listOf("first"), names("owner-1"))

        // A login to another account while the server lists nothing leaves nothing stored...
        val listed = HashMap(achievements).also { achievements.clear() }
        val fetched = fetches()
        start.await { start.userAgent.logoutUser() }
        signIn("owner-2", "Bo")
        start.idleUntil { fetches() > fetched }
        idleFor(1000)
        assertEquals(emptyList<String>(), runBlocking { dao.fetchProfileGuids() })

        // ...so the network's return refreshes at once.
        achievements.putAll(listed)
        callback.onAvailable(connectivity.activeNetwork!!)
        start.idleUntil { names("owner-2") == listOf("first", "second") }
        assertEquals(listOf("first", "second"), names("owner-2"))
    }

    @Test
    fun unlocksKeptOfflineAreSentAtTheNextRefreshAndExpiredOnesLockAgain() {
        achievements["first"] = unlocked("First steps")
        achievements["second"] = GamesOperationState.Achievement("Second", "Play twice")
        achievements["old"] = GamesOperationState.Achievement("Old", "Play long ago")
        start.start()
        // Kept while offline: a recent unlock, and one older than three days after ten tries.
        val old = System.currentTimeMillis() - 4 * 24 * 3_600_000L
        runBlocking {
            dao.insertEntries(listOf(entry("owner-1", "second", AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK).copy(unlockTimestamp = System.currentTimeMillis()),
                entry("owner-1", "old", AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK).copy(unlockTimestamp = old, unlockRetryCount = 10)))
        }
        // The refresh of the sign-in (the network's return and the start run the same one) sends them.
        signIn()
        start.idleUntil { names("owner-1") == listOf("first", "old", "second") && states()["old"] == AchievementStatus.LOCKED }
        assertEquals(AchievementStatus.LOCKED, states()["old"])
        assertFalse(achievements["old"]!!.unlockedAt.containsKey("owner-1"))
        assertTrue(achievements["second"]!!.unlockedAt.containsKey("owner-1"))
        assertTrue(AchievementStatus.isNotifyState(states()["second"]!!))
    }

    private fun states() = runBlocking { dao.fetchEntries("owner-1") }.associate { it.name to it.state }

    private fun names(profile: String) = runBlocking { dao.fetchEntries(profile) }.map { it.name }.sorted()

    /** How many times the achievement list was asked of the server. */
    private fun fetches() = ShadowLog.getLogsForTag("nf_achievements_operationGet").size

    private fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        start.idleUntil { System.currentTimeMillis() > end }
    }
}
