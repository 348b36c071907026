package com.netflix.games.progression.achievements.repository

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementResult
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementType
import com.netflix.games.progression.achievements.metrics.AchievementMetricsImpl
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.AchievementsState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.GamesOperationState
import com.netflix.nfgsdk.standin.routeAchievements
import com.netflix.nfgsdk.standin.routeOperations
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

/** The achievement unlock, read receipt and list through AchievementRepositoryImpl against the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class AchievementRepositoryImplTest {
    /** The errors the requests report, as (status, action, request name). */
    private val reported = mutableListOf<Triple<AchievementResult, AchievementActionType, String?>>()
    private val metrics = object : AchievementMetricsImpl() {
        override fun reportError(
            status: AchievementResult, action: AchievementActionType, code: Int,
            achievementId: String?, error: Throwable?, requestName: String?,
        ) {
            reported += Triple(status, action, requestName)
        }
    }
    private val server = GamesGraphQlServer().start()
    private val state = server.routeAchievements(AchievementsState(server.routeOperations()))
    private val repository = AchievementRepositoryImpl(metrics).apply { setClient(GraphQLClient(server.url)) }

    init {
        state.operations.achievements["first"] = GamesOperationState.Achievement("First steps", "Play once")
        state.operations.achievements["old"] = GamesOperationState.Achievement("Old", "Retired")
        state.archived += "old"
        server.signedInPlayer = "p1"
    }

    @After
    fun stop() = server.stop()

    private fun entry(name: String, status: AchievementStatus = AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK) =
        AchievementEntry("p1", name, name, null, null, null, null, null, null, null, AchievementType.GOAL_BASED, null, 0L,
            status, 0, 0, 0)

    private fun millis(time: String) = Instant.parse(time).toEpochMilli()

    @Test
    fun anUnlockedAchievementComesBackWithTheServersTimeAndIsListedUnlocked() = runBlocking {
        val result = repository.setAchievements("p1", listOf(entry("first")), "unlock-1").single()

        val unlockedAt = state.operations.achievements.getValue("first").unlockedAt.getValue("p1")
        assertEquals(AchievementRepository.EntryResult.Success(
            entry("first", AchievementStatus.UNLOCKED_NOTIFY_USER).copy(unlockTimestamp = millis(unlockedAt)), "unlock-1"), result)
        val listed = repository.fetchAchievements("p1", "list").entries!!.single { it.name == "first" }
        assertEquals(AchievementStatus.UNLOCKED_NOTIFY_USER to millis(unlockedAt), listed.state to listed.unlockTimestamp)
    }

    @Test
    fun aReadReceiptMarksTheAchievementNotified() = runBlocking {
        state.operations.achievements.getValue("first").unlockedAt["p1"] = "2026-12-16T10:00:00Z"
        val shown = entry("first", AchievementStatus.UNLOCKED_AWAIT_SERVER_NOTIFY)

        val result = repository.diffAchievements("p1", listOf(shown), "read-1").single()

        val readAt = state.markedReadAt.getValue("p1" to "first")
        assertEquals(AchievementRepository.EntryResult.Success(
            shown.copy(notificationTimestamp = millis(readAt), state = AchievementStatus.UNLOCKED_NOTIFIED), "read-1"), result)
    }

    @Test
    fun eachEntryOfABatchGetsItsOutcomeAndAnAlreadyUnlockedOneKeepsItsFirstUnlockTime() = runBlocking {
        state.operations.achievements.getValue("first").unlockedAt["p1"] = "2026-12-16T10:00:00Z"
        val batch = listOf(entry("first"), entry("missing"), entry("old"))

        val (first, missing, old) = repository.setAchievements("p1", batch, "unlock-2")

        assertEquals(millis("2026-12-16T10:00:00Z"), first.entry!!.unlockTimestamp)
        assertEquals(AchievementRepository.EntryResult.Failure(
            AchievementResult.ERROR_UNKNOWN_ACHIEVEMENT, batch[1], "No achievement missing", "unlock-2"), missing)
        assertEquals(AchievementRepository.EntryResult.Failure(
            AchievementResult.ERROR_ARCHIVED_ACHIEVEMENT, batch[2], "old is archived", "unlock-2"), old)
        assertEquals(AchievementResult.ERROR_ARCHIVED_ACHIEVEMENT,
            repository.diffAchievements("p1", listOf(batch[2]), "read-2").single().status)
    }

    @Test
    fun failuresFailEveryEntryWithTheSdksStatus() = runBlocking {
        val batch = listOf(entry("first"), entry("old"))
        fun statuses(results: List<AchievementRepository.EntryResult>) = results.map { it.status to it.entry }

        // Without a profile nothing is sent; without a client the platform is not initialized.
        assertEquals(batch.map { AchievementResult.ERROR_USER_PROFILE_NOT_SELECTED to it },
            statuses(repository.setAchievements(null, batch, "unlock-3")))
        assertEquals(batch.map { AchievementResult.ERROR_PLATFORM_NOT_INITIALIZED to it },
            statuses(AchievementRepositoryImpl(metrics).diffAchievements("p1", batch, "read-3")))
        // A GraphQL error (signed out) leaves no outcomes: internal for the unlock, unavailable for the read receipt.
        server.signedInPlayer = null
        assertEquals(batch.map { AchievementResult.ERROR_INTERNAL to it },
            statuses(repository.setAchievements("p1", batch, "unlock-4")))
        assertEquals(batch.map { AchievementResult.ERROR_UNAVAILABLE to it },
            statuses(repository.diffAchievements("p1", batch, "read-4")))
        assertEquals(emptyList<Any>(), reported)
        // A reply that the adapters refuse (an outcome without __typename) is internal, an unreachable server a
        // network error, each reported once for the batch.
        server.route("unlockAchievements") {
            JSONObject().put("ngpAchievement_unlockAchievements", JSONArray().put(JSONObject().put("achievementName", "first")))
        }
        assertEquals(batch.map { AchievementResult.ERROR_INTERNAL to it },
            statuses(repository.setAchievements("p1", batch, "unlock-5")))
        server.stop()
        assertEquals(batch.map { AchievementResult.ERROR_NETWORK to it },
            statuses(repository.setAchievements("p1", batch, "unlock-6")))
        assertEquals(listOf(Triple(AchievementResult.ERROR_INTERNAL, AchievementActionType.achievementUnlock, "unlock-5"),
            Triple(AchievementResult.ERROR_NETWORK, AchievementActionType.achievementUnlock, "unlock-6")), reported)
    }
}
