package com.netflix.games.progression.achievements.repository

import androidx.test.core.app.ApplicationProvider
import com.netflix.games.network.NetworkMonitor
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.metrics.AchievementMetricsImpl
import com.netflix.games.progression.achievements.uiInfra.api.AchievementFilter
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.api.set as AchievementsApi
import com.netflix.example.ExampleStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AchievementSyncTest {
    /**
     * The total and completed counts are two queries that re-run on their own: here the total is read once before the
     * sync stores the list and once after, the completed count only after. The count must end at the stored list's.
     */
    @Test
    fun theCountFollowsTheLatestOfBothQueriesWhenOneReRunsMoreOften() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        ExampleStart.online(context, false)
        val api = object : AchievementsApi {
            override suspend fun getEntries(guid: String): List<AchievementEntry> = emptyList()
            override suspend fun logEntries(guid: String?) {}
            override fun observeFilteredEntries(guid: String, filter: AchievementFilter): Flow<List<AchievementEntry>> = flowOf(emptyList())
            override fun observeCount(guid: String): Flow<Int> = flow { emit(0); emit(2) }
            override fun observeLatestDiff(guid: String): Flow<Int?> = flowOf(1)
            override suspend fun syncEntries(entries: List<AchievementEntry>) {}
        }
        val sync = AchievementSync(api, AchievementRepositoryImpl(AchievementMetricsImpl()), "p1", NetworkMonitor(context))

        assertEquals(AchievementCount(2, 1), sync.observeAchievementCount().toList().last())
    }
}
