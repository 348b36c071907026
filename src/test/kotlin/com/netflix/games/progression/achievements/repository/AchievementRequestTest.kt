package com.netflix.games.progression.achievements.repository

import com.netflix.cl.model.game.AchievementActionType
import com.netflix.games.progression.achievements.AchievementResult
import com.netflix.games.progression.achievements.db.AchievementStatus
import com.netflix.games.progression.achievements.metrics.AchievementMetricsImpl
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.GamesOperationState
import com.netflix.nfgsdk.standin.routeOperations
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Instant

/** The achievement list through AchievementRequest against the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class AchievementRequestTest {
    /** The errors the request reports, as (status, action, request name). */
    private val reported = mutableListOf<Triple<AchievementResult, AchievementActionType, String?>>()
    private val metrics = object : AchievementMetricsImpl() {
        override fun reportError(
            status: AchievementResult, action: AchievementActionType, code: Int,
            achievementId: String?, error: Throwable?, requestName: String?,
        ) {
            reported += Triple(status, action, requestName)
        }
    }

    private fun request(server: GamesGraphQlServer) =
        AchievementRequest("p1", GraphQLClient(server.url), metrics, "list")

    @Test
    fun theListGivesOneStoredEntryPerAchievementAndASignedOutPlayerAnError() = runBlocking {
        val server = GamesGraphQlServer().start()
        try {
            val state = server.routeOperations()
            state.achievements["first"] = GamesOperationState.Achievement("First steps", "Play once").apply {
                unlockedAt["p1"] = "2026-12-16T10:00:00.000Z"
            }
            state.achievements["secret"] = GamesOperationState.Achievement("Secret", "Find it", isHidden = true)
            server.signedInPlayer = "p1"

            val result = request(server).fetch()
            assertEquals(AchievementResult.OK, result.status)
            val (first, secret) = result.entries!!
            assertEquals(listOf("p1", "first", "First steps", "Play once"),
                listOf(first.profileGuid, first.name, first.title, first.lockedDescription))
            assertEquals(AchievementStatus.UNLOCKED_NOTIFY_USER, first.state)
            assertEquals(Instant.parse("2026-12-16T10:00:00Z").toEpochMilli(), first.unlockTimestamp)
            assertEquals(AchievementStatus.LOCKED_HIDDEN, secret.state)

            server.signedInPlayer = null
            assertEquals(AchievementRepository.ListResult.ErrorList(AchievementResult.ERROR_INTERNAL, "No player is signed in"),
                request(server).fetch())
            assertEquals(emptyList<Any>(), reported)
        } finally {
            server.stop()
        }
    }

    @Test
    fun aNetworkFailureIsReportedAsANetworkError() = runBlocking {
        val server = GamesGraphQlServer().start().apply { stop() }
        assertEquals(AchievementRepository.ListResult.ErrorList(AchievementResult.ERROR_NETWORK), request(server).fetch())
        assertEquals(listOf(Triple(AchievementResult.ERROR_NETWORK, AchievementActionType.listAchievements, "list")), reported)
    }
}
