/*
 * Drives the achievement local data source that the GameFeaturesAgent yields inside a started
 * ExampleStart. Each test compares the EntryResult or ListResult a call returns with the
 * achievement state that ExampleStart keeps. Every test calls signIn first, which seeds the
 * achievements, starts the platform and signs in profile p1. Timestamps the server records as ISO
 * strings go through millis before they are compared with an entry's epoch fields. Failure cases
 * check the AchievementResult given to each entry of a batch and the error lines the metrics write
 * to the log.
 */
package com.netflix.games.progression.achievements.repository

import android.util.Log
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.progression.achievements.AchievementResult
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementType
import com.netflix.games.progression.achievements.metrics.AchievementMetricsImpl
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesOperationState
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.time.Instant

/**
 * The achievement unlock, read receipt and list through the repository that GameFeaturesAgent makes, from the start
 * with Ann signed in by SSO; its metrics log each error the requests report.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class AchievementRepositoryImplTest {
    private val start = ExampleStart()
    private val state get() = start.achievements
    /**
     * Lazy, so findAgent runs on first use, after signIn has called start.start(); a lookup at
     * construction would run before that.
     */
    private val repository by lazy {
        start.platform.agentRegistry.findAgent(GameFeaturesAgent::class.java)!!.achievementStorage().localDataSource()
    }

    @After
    fun stop() = start.stop()

    /** Ann ("p1") signed in; the achievements "first" and "old" (archived). */
    private fun signIn() {
        state.operations.achievements["first"] = GamesOperationState.Achievement("First steps", "Play once")
        state.operations.achievements["old"] = GamesOperationState.Achievement("Old", "Retired")
        // "old" is defined and also archived, so the server knows it yet refuses it with
        // ERROR_ARCHIVED_ACHIEVEMENT.
        state.archived += "old"
        start.start()
        start.accounts.add(AccountState.Account("p1", listOf(AccountState.Profile("p1", "Ann", handle = "ann#1"))))
        start.signInBySso("p1")
    }

    /** The errors that the metrics logged, as "action status". */
    private fun reported() = ShadowLog.getLogsForTag("nf_achievementMetrics").filter { it.type == Log.ERROR }.map { it.msg.substringBefore(" (") }

    /**
     * Defaults to the state of a local unlock still waiting for the server. Every other optional
     * field is null, so expected results only need copy() for the state and timestamps.
     */
    private fun entry(name: String, status: AchievementStatus = AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK) =
        AchievementEntry("p1", name, name, null, null, null, null, null, null, null, AchievementType.GOAL_BASED, null, 0L,
            status, 0, 0, 0)

    /**
     * Instant.parse takes an ISO-8601 instant; converting it lets assertions compare against the
     * epoch-millisecond fields of an entry.
     */
    private fun millis(time: String) = Instant.parse(time).toEpochMilli()

    @Test
    fun anUnlockedAchievementComesBackWithTheServersTimeAndIsListedUnlocked() {
        signIn()
        // One entry in gives one result out, hence single().
        val result = start.await { repository.setAchievements("p1", listOf(entry("first")), "unlock-1") }.single()

        // Read after the call: the expected time is whatever the server stored for p1, not a value
        // the test picked.
        val unlockedAt = state.operations.achievements.getValue("first").unlockedAt.getValue("p1")
        // Success moves the state to UNLOCKED_NOTIFY_USER, fills unlockTimestamp and carries back
        // the request tag "unlock-1".
        assertEquals(AchievementRepository.EntryResult.Success(
            entry("first", AchievementStatus.UNLOCKED_NOTIFY_USER).copy(unlockTimestamp = millis(unlockedAt)), "unlock-1"), result)
        // Listing afterwards must report the same state and time, so the list and the unlock reply
        // agree.
        val listed = start.await { repository.fetchAchievements("p1", "list") }.entries!!.single { it.name == "first" }
        assertEquals(AchievementStatus.UNLOCKED_NOTIFY_USER to millis(unlockedAt), listed.state to listed.unlockTimestamp)
    }

    @Test
    fun aReadReceiptMarksTheAchievementNotified() {
        signIn()
        // The achievement is already unlocked for p1 on the server, so a read receipt has
        // something to mark.
        state.operations.achievements.getValue("first").unlockedAt["p1"] = "2026-12-16T10:00:00Z"
        val shown = entry("first", AchievementStatus.UNLOCKED_AWAIT_SERVER_NOTIFY)

        val result = start.await { repository.diffAchievements("p1", listOf(shown), "read-1") }.single()

        // Read times are keyed by the (profile, achievement) pair.
        val readAt = state.markedReadAt.getValue("p1" to "first")
        // The receipt fills notificationTimestamp from the server's read time and moves the state
        // to UNLOCKED_NOTIFIED; other fields are unchanged.
        assertEquals(AchievementRepository.EntryResult.Success(
            shown.copy(notificationTimestamp = millis(readAt), state = AchievementStatus.UNLOCKED_NOTIFIED), "read-1"), result)
    }

    @Test
    fun eachEntryOfABatchGetsItsOutcomeAndAnAlreadyUnlockedOneKeepsItsFirstUnlockTime() {
        signIn()
        state.operations.achievements.getValue("first").unlockedAt["p1"] = "2026-12-16T10:00:00Z"
        val batch = listOf(entry("first"), entry("missing"), entry("old"))

        // Destructuring assumes results come back in the order the entries were sent.
        val (first, missing, old) = start.await { repository.setAchievements("p1", batch, "unlock-2") }

        // The earlier unlock time the server already held is kept, not replaced by the time of
        // this call.
        assertEquals(millis("2026-12-16T10:00:00Z"), first.entry!!.unlockTimestamp)
        // A Failure carries the entry exactly as sent, the server's message and the request tag.
        assertEquals(AchievementRepository.EntryResult.Failure(
            AchievementResult.ERROR_UNKNOWN_ACHIEVEMENT, batch[1], "No achievement missing", "unlock-2"), missing)
        assertEquals(AchievementRepository.EntryResult.Failure(
            AchievementResult.ERROR_ARCHIVED_ACHIEVEMENT, batch[2], "old is archived", "unlock-2"), old)
        // The archived refusal applies to read receipts as well as unlocks.
        assertEquals(AchievementResult.ERROR_ARCHIVED_ACHIEVEMENT,
            start.await { repository.diffAchievements("p1", listOf(batch[2]), "read-2") }.single().status)
    }

    @Test
    fun failuresFailEveryEntryWithTheSdksStatus() {
        signIn()
        // Counted first, so the final check looks only at error lines that this test's calls add.
        val before = reported().size
        val batch = listOf(entry("first"), entry("old"))
        // Pairs each result's status with its entry, so each entry's outcome is compared in one
        // list.
        fun statuses(call: suspend () -> List<AchievementRepository.EntryResult>) = start.await(call).map { it.status to it.entry }

        // Without a profile nothing is sent; without a client (no games server set) the platform is not initialized.
        assertEquals(batch.map { AchievementResult.ERROR_USER_PROFILE_NOT_SELECTED to it },
            statuses { repository.setAchievements(null, batch, "unlock-3") })
        // A repository built directly rather than the agent's.
        assertEquals(batch.map { AchievementResult.ERROR_PLATFORM_NOT_INITIALIZED to it },
            statuses { AchievementRepositoryImpl(AchievementMetricsImpl()).diffAchievements("p1", batch, "read-3") })
        // A GraphQL error (signed out) leaves no outcomes: internal for the unlock and the list, unavailable for the
        // read receipt.
        start.server.signedInPlayer = null
        assertEquals(batch.map { AchievementResult.ERROR_INTERNAL to it },
            statuses { repository.setAchievements("p1", batch, "unlock-4") })
        assertEquals(batch.map { AchievementResult.ERROR_UNAVAILABLE to it },
            statuses { repository.diffAchievements("p1", batch, "read-4") })
        assertEquals(AchievementRepository.ListResult.ErrorList(AchievementResult.ERROR_INTERNAL, "No player is signed in"),
            start.await { repository.fetchAchievements("p1", "list-4") })
        // None of the failures so far writes an error line to the metrics log.
        assertEquals(before, reported().size)
        // A reply that the adapters refuse (an outcome without __typename) is internal, an unreachable server a
        // network error, each logged once for the batch.
        start.server.route("unlockAchievements") {
            JSONObject().put("ngpAchievement_unlockAchievements", JSONArray().put(JSONObject().put("achievementName", "first")))
        }
        // One refused reply fails both entries of the batch with the same status.
        assertEquals(batch.map { AchievementResult.ERROR_INTERNAL to it },
            statuses { repository.setAchievements("p1", batch, "unlock-5") })
        // Stops the server, so the calls that follow cannot connect.
        start.server.stop()
        assertEquals(batch.map { AchievementResult.ERROR_NETWORK to it },
            statuses { repository.setAchievements("p1", batch, "unlock-6") })
        // Unlike the signed-out case, the network error carries no message.
        assertEquals(AchievementRepository.ListResult.ErrorList(AchievementResult.ERROR_NETWORK),
            start.await { repository.fetchAchievements("p1", "list-6") })
        // Three lines for three failing calls: each two-entry batch logs once, not once per entry.
        // reported() cuts each message at " (".
        assertEquals(listOf("achievementUnlock ERROR_INTERNAL", "achievementUnlock ERROR_NETWORK", "listAchievements ERROR_NETWORK"),
            reported().drop(before))
    }
}
