package com.netflix.games.progression.achievements

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.network.NetworkMonitor
import com.netflix.games.progression.achievements.db.AchievementStatus
import com.netflix.games.progression.achievements.events.AchievementEventLogger
import com.netflix.games.progression.achievements.unlock.AchievementUnlocker
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.metrics.MetricsAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.achievements.AchievementsUiPlatform
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.AchievementsState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.GamesOperationState
import com.netflix.nfgsdk.standin.routeAchievements
import com.netflix.nfgsdk.standin.routeOperations
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The game's achievement calls through AchievementServiceImpl, the unlocker, the sync, the local
 * database and the requests that GameFeaturesAgent holds, against the GraphQL stand-in. The platform
 * starts MetricsAgent and GameFeaturesAgent; the signed-in profile comes from a user agent that
 * answers only its profile (no class implements UserAgent yet).
 */
@RunWith(RobolectricTestRunner::class)
class AchievementServiceImplTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GamesGraphQlServer().start()
    private val state = server.routeAchievements(AchievementsState(server.routeOperations()))
    private var profile: String? = "p1"
    /** The SDK screens that the service opened, by the method called. */
    private val opened = mutableListOf<String>()
    private val gameContext = PlatformClientContext(app).apply {
        setUiController(Proxy.newProxyInstance(SdkUiApi::class.java.classLoader, arrayOf(SdkUiApi::class.java)) { _, method, _ ->
            opened += method.name
        } as SdkUiApi)
    }
    private lateinit var platform: NetflixPlatformImpl

    @Before
    fun start() {
        state.operations.achievements["first"] = GamesOperationState.Achievement("First steps", "Play once")
        state.operations.achievements["second"] = GamesOperationState.Achievement("Second", "Play twice")
        state.operations.achievements["old"] = GamesOperationState.Achievement("Old", "Retired")
        state.archived += "old"
        server.signedInPlayer = "p1"
        online(true)
        app.getSharedPreferences(GraphQLClient.SETTINGS, 0).edit().putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        platform = NetflixPlatformImpl(app) { listOf(MetricsAgent(it), GameFeaturesAgent(it)) }.start()
        val end = System.currentTimeMillis() + 15000
        while (!platform.isInitialized()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @After
    fun stop() = server.stop()

    private fun online(on: Boolean) = AchievementsUiPlatform.setOnline(app, on)

    /** The started platform, with a user agent in its registry under "UserAgent". */
    private fun service(init: Status? = null): AchievementService {
        val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
            when (method.name) {
                "getCurrentProfileGuid" -> profile
                "getPlatformClientContext" -> gameContext
                else -> throw UnsupportedOperationException(method.name)
            }
        } as UserAgent
        val registry = Proxy.newProxyInstance(AgentRegistry::class.java.classLoader, arrayOf(AgentRegistry::class.java)) { _, method, args ->
            if (method.name == "getAgent" && args[0] == "UserAgent") userAgent
            else try {
                method.invoke(platform.agentRegistry, *(args ?: emptyArray()))
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        } as AgentRegistry
        val started = platform
        return AchievementServiceImpl(object : NetflixPlatform {
            override val agentRegistry = registry
            override fun isInitialized() = true
            override suspend fun awaitInitialization() = init ?: started.awaitInitialization()
        }, NetworkMonitor(app), DefaultClLogger())
    }

    private val storage get() = (platform.agentRegistry.getAgent("GameFeaturesAgent") as GameFeaturesAgent).achievementStorage()

    private fun stored(name: String) = runBlocking { storage.dao().loadEntries("p1", listOf(name)).singleOrNull() }

    @Test
    fun anUnlockFetchesTheListThenUnlocksOnTheServerAndStoresIt() = runBlocking {
        val result = service().unlockAchievement("first")

        // The result's message is the id of the request that the server answered.
        assertEquals(AchievementResult.OK to Achievement("first", false), result.status to result.achievement)
        assertTrue("p1" in state.operations.achievements.getValue("first").unlockedAt)
        assertEquals(AchievementStatus.UNLOCKED_NOTIFY_USER, stored("first")!!.state)
        assertEquals(AchievementStatus.LOCKED, stored("second")!!.state)
    }

    @Test
    fun anUnlockRunsItsStepsAndAFailedOneIsReportedAsAnErrorAndNotNotified() = runBlocking {
        val service = service()
        service.unlockAchievement("first")
        service.unlockAchievement("nope")

        // The submitter's steps log to the achievements' metrics: the outcome, a failure's error, the unlock and its notify.
        val logged = ShadowLog.getLogsForTag("nf_achievementMetrics").map { it.msg }
        assertTrue(logged.any { it.startsWith("outcome [first] after 0 retries: OK") })
        assertTrue(logged.any { it.endsWith("notify [first] from sdk") })
        assertTrue(logged.any { it.startsWith("outcome [nope] after 0 retries: ERROR_UNKNOWN_ACHIEVEMENT") })
        assertTrue(logged.any { it.startsWith("achievementUnlock ERROR_UNKNOWN_ACHIEVEMENT (0) nope") })
        assertTrue(logged.any { it.contains(" unlock nope ERROR_UNKNOWN_ACHIEVEMENT retries 0") })
        assertFalse(logged.any { "notify [nope]" in it })
    }

    @Test
    fun anAchievementAlreadyUnlockedHereMakesNoServerCall() = runBlocking {
        val service = service()
        service.unlockAchievement("first")
        // Were the server asked again, it would now answer that the achievement is unknown.
        state.operations.achievements.remove("first")

        assertEquals(UnlockResult.Success(Achievement("first", false), null), service.unlockAchievement("first"))
        assertEquals(AchievementStatus.UNLOCKED_NOTIFY_USER, stored("first")!!.state)
    }

    @Test
    fun anOfflineUnlockIsKeptAndSentWithThePendingUnlocksLater() = runBlocking {
        val service = service()
        assertEquals(AchievementResult.OK, service.fetchAchievements().status())
        online(false)

        assertEquals(UnlockResult.Success(Achievement("second", false), null), service.unlockAchievement("second"))
        assertEquals(AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK, stored("second")!!.state)
        assertTrue(state.operations.achievements.getValue("second").unlockedAt.isEmpty())

        online(true)
        val logged = mutableListOf<Pair<String, List<String>>>()
        AchievementUnlocker.syncPendingUnlocks("p1", storage.dao(), storage.localDataSource(), object : AchievementEventLogger {
            override fun logResult(attempts: Int, status: String, ids: List<String>, metadata: AchievementMetadata?, message: String?) {
                logged += status to ids
            }
        })
        assertEquals(listOf("OK" to listOf("second")), logged)
        assertTrue("p1" in state.operations.achievements.getValue("second").unlockedAt)
        assertEquals(AchievementStatus.UNLOCKED_NOTIFY_USER, stored("second")!!.state)
    }

    @Test
    fun unknownAndArchivedAchievementsFailAndAnArchivedOneLeavesTheStore() = runBlocking {
        val service = service()

        assertEquals(AchievementResult.ERROR_UNKNOWN_ACHIEVEMENT, service.unlockAchievement("nope").status)
        assertEquals(AchievementStatus.LOCKED, stored("old")!!.state)
        assertEquals(AchievementResult.ERROR_ARCHIVED_ACHIEVEMENT, service.unlockAchievement("old").status)
        assertNull(stored("old"))
    }

    @Test
    fun withoutAPlatformAProfileOrANetworkTheCallsFailBeforeTheServer() = runBlocking {
        assertEquals(AchievementResult.ERROR_PLATFORM_NOT_INITIALIZED, service(CommonStatus.INTERNAL_ERROR).unlockAchievement("first").status)
        assertEquals(AchievementResult.ERROR_PLATFORM_NOT_INITIALIZED, service(CommonStatus.INTERNAL_ERROR).fetchAchievements().status())
        profile = null
        assertEquals(AchievementResult.ERROR_USER_PROFILE_NOT_SELECTED, service().unlockAchievement("first").status)
        assertEquals(AchievementResult.ERROR_USER_PROFILE_NOT_SELECTED, service().fetchAchievements().status())
        profile = "p1"
        online(false)
        // Offline with nothing stored there is nothing to unlock or show.
        assertEquals(AchievementResult.ERROR_NETWORK, service().unlockAchievement("first").status)
        assertEquals(AchievementResult.ERROR_NETWORK, service().fetchAchievements().status())
        assertTrue(state.operations.achievements.getValue("first").unlockedAt.isEmpty())
    }

    @Test
    fun theListReadsEachAchievementLockedOrUnlocked() = runBlocking {
        state.operations.achievements.getValue("second").unlockedAt["p1"] = "2026-12-16T10:00:00Z"

        val result = service().fetchAchievements()

        assertEquals(AchievementResult.OK, result.status())
        assertEquals(listOf(Achievement("first", true), Achievement("old", true), Achievement("second", false)), result.achievements())
        assertEquals(AchievementStatus.UNLOCKED_NOTIFY_USER, stored("second")!!.state)
    }

    @Test
    fun thePanelOpensOnlyForASelectedProfileOnAnInitializedPlatform() = runBlocking {
        service(CommonStatus.INTERNAL_ERROR).showAchievementsPanel()
        profile = null
        service().showAchievementsPanel()
        assertEquals(emptyList<String>(), opened)

        profile = "p1"
        service().showAchievementsPanel()
        assertEquals(listOf("completeShowAchievementsPanelFlow"), opened)
    }

    @Test
    fun aPendingUnlockOlderThanThreeDaysWithTenTriesExpiresInsteadOfBeingSent() = runBlocking {
        service().fetchAchievements()
        val fourDaysAgo = System.currentTimeMillis() - 4 * 24 * 3600 * 1000L
        val pending = AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK
        storage.dao().insertEntries(listOf(
            stored("first")!!.copy(state = pending, unlockTimestamp = fourDaysAgo, unlockRetryCount = 10),
            stored("second")!!.copy(state = pending, unlockTimestamp = fourDaysAgo, unlockRetryCount = 9),
        ))
        val logged = mutableListOf<Pair<String, List<String>>>()

        AchievementUnlocker.syncPendingUnlocks("p1", storage.dao(), storage.localDataSource(), object : AchievementEventLogger {
            override fun logResult(attempts: Int, status: String, ids: List<String>, metadata: AchievementMetadata?, message: String?) {
                logged += status to ids
            }
        })

        assertEquals(listOf("ERROR_TIMED_OUT" to listOf("first"), "OK" to listOf("second")), logged)
        assertEquals(AchievementStatus.LOCKED to null, stored("first")!!.let { it.state to it.unlockTimestamp })
        assertTrue(state.operations.achievements.getValue("first").unlockedAt.isEmpty())
        assertEquals(AchievementStatus.UNLOCKED_NOTIFY_USER, stored("second")!!.state)
    }
}
