package com.netflix.games.progression.achievements

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.netflix.games.progression.achievements.db.AchievementEntry
import com.netflix.games.progression.achievements.db.AchievementStatus
import com.netflix.games.progression.achievements.db.AchievementType
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.metrics.MetricsAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.achievements.AchievementsUiPlatform
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesOperationState
import java.lang.reflect.Proxy
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * The achievements UI agent as the start runs it: GameFeaturesAgent starts it with the user agent once that one
 * is up, over the storage's database and the games GraphQL stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementUiAgentImplTest {
    private val env = AchievementsUiPlatform()
    private var profileGuid: String? = "p1"
    private var profiles: Array<UserProfile>? = null
    private val listeners = mutableListOf<UserStatusListener>()
    private lateinit var platform: NetflixPlatformImpl
    @Volatile
    private var ready: (() -> Unit)? = null

    @After
    fun stop() = env.stop()

    /** Starts the platform with a user agent that is up and signed in to [profileGuid], over a resumed game activity. */
    private fun start() {
        env.server.signedInPlayer = "p1"
        AchievementsUiPlatform.setOnline(env.app, true)
        env.app.getSharedPreferences(GraphQLClient.SETTINGS, 0).edit().putString(GraphQLClient.ENDPOINT_SETTING, env.server.url).commit()
        platform = NetflixPlatformImpl(env.app) { listOf(MetricsAgent(it), GameFeaturesAgent(it)) }
        val features = platform.agentRegistry.getAgent("GameFeaturesAgent") as GameFeaturesAgent
        val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { proxy, method, args ->
            @Suppress("UNCHECKED_CAST")
            when (method.name) {
                "getAgentName" -> "UserAgent"
                "addAgentReadyListener" -> { ready = { (args[0] as AgentReadyListener<Agent>).onReady(proxy as Agent) } }
                "isUserLoggedIn" -> profileGuid != null
                "getCurrentProfileGuid" -> profileGuid
                "getAllProfiles" -> profiles
                "getPlatformClientContext" -> features.getPlatformClientContext()
                "getGraphQlClient" -> features.graphQlClient
                "addListener" -> listeners.add(args[0] as UserStatusListener).let { null }
                else -> null
            }
        } as UserAgent
        AchievementsUiPlatform.putAgent(platform.agentRegistry, userAgent)
        Robolectric.buildActivity(Activity::class.java).setup()
        platform.start()
        // The user agent comes up once the platform's other agents have.
        env.idleUntil { platform.isInitialized() && ready != null }
        ready!!()
    }

    private fun dao() = (platform.agentRegistry.getAgent("GameFeaturesAgent") as GameFeaturesAgent).achievementStorage().dao()

    private fun entry(profile: String, name: String, state: AchievementStatus) = AchievementEntry(
        profile, name, name, null, null, null, null, null, null, null, AchievementType.GOAL_BASED, null, 0L, state, 0, 0, 0,
    )

    private fun unlocked(title: String) = GamesOperationState.Achievement(title, "Play").apply { unlockedAt["p1"] = Instant.now().toString() }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun popupTexts() = shadowOf(env.app).latestPopupWindow?.takeIf { it.isShowing }?.let { texts(it.contentView) }

    @Test
    fun withoutAchievementsTheNotificationsDoNotStart() {
        start()
        // The server has no achievements for the game: the fetch fails and nothing is stored.
        env.idleUntil { fetches() == 1 }
        idleFor(1000)
        // So nothing follows the store: an unlock stored afterwards is not shown.
        runBlocking { dao().insertEntry(entry("p1", "first", AchievementStatus.UNLOCKED_NOTIFY_USER)) }
        idleFor(2000)
        assertNull(shadowOf(env.app).latestPopupWindow)
    }

    @Test
    fun aLoginDeletesOnlyTheAchievementsOfProfilesThatLeftTheAccount() {
        profileGuid = null
        env.state.operations.achievements["first"] = GamesOperationState.Achievement("First steps", "Play once")
        start()
        // Signed out: the agent waits for a login.
        env.idleUntil { listeners.isNotEmpty() }
        runBlocking {
            dao().insertEntries(listOf(entry("p1", "kept", AchievementStatus.LOCKED), entry("gone", "old", AchievementStatus.LOCKED)))
        }
        profileGuid = "p1"
        profiles = arrayOf(profile("p1"), profile("p2"))
        listeners.single().onLogin()
        // Then the refresh stores the server's list for the profile.
        env.idleUntil { "first" in names("p1") }
        assertEquals(listOf("p1"), runBlocking { dao().fetchProfileGuids() })
        assertEquals(listOf("first", "kept"), names("p1"))
    }

    @Test
    fun aSignedInPlayerWithAchievementsGetsTheUnlockNotificationsAndANetworkBackWithin20sRefreshesOnlyWhileNoneAreStored() {
        env.state.operations.achievements["first"] = unlocked("First steps")
        start()
        // The agent's sync stores the server's list; with achievements stored it starts the notifications,
        // which show the unlock that the player has not seen.
        env.idleUntil { popupTexts() != null }
        assertEquals(listOf("Achievement unlocked", "First steps"), popupTexts())
        val connectivity = env.app.getSystemService(ConnectivityManager::class.java)!!
        val callback = shadowOf(connectivity).networkCallbacks.single()
        env.state.operations.achievements["second"] = GamesOperationState.Achievement("Second", "Play twice")

        // Back online right after the achievements were stored: within the 20 s, so no refresh.
        callback.onAvailable(connectivity.activeNetwork!!)
        idleFor(1500)
        assertEquals(listOf("first"), names("p1"))

        // A login to another account while the server lists nothing leaves nothing stored...
        val server = HashMap(env.state.operations.achievements).also { env.state.operations.achievements.clear() }
        profileGuid = "p2"
        profiles = arrayOf(profile("p2"))
        listeners.single().onLogin()
        env.idleUntil { fetches() == 2 }
        idleFor(1000)
        assertEquals(emptyList<String>(), runBlocking { dao().fetchProfileGuids() })

        // ...so the network's return refreshes at once.
        env.state.operations.achievements.putAll(server)
        callback.onAvailable(connectivity.activeNetwork!!)
        env.idleUntil { names("p2") == listOf("first", "second") }
    }

    @Test
    fun unlocksKeptOfflineAreSentAtTheNextRefreshAndExpiredOnesLockAgain() {
        env.state.operations.achievements["first"] = unlocked("First steps")
        start()
        env.idleUntil { names("p1") == listOf("first") && listeners.isNotEmpty() }
        // Kept while offline: a recent unlock, and one older than three days after ten tries.
        val old = System.currentTimeMillis() - 4 * 24 * 3_600_000L
        runBlocking {
            dao().insertEntries(listOf(entry("p1", "second", AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK).copy(unlockTimestamp = System.currentTimeMillis()),
                entry("p1", "old", AchievementStatus.UNLOCKED_LOCAL_AWAIT_SERVER_UNLOCK).copy(unlockTimestamp = old, unlockRetryCount = 10)))
        }
        env.state.operations.achievements["second"] = GamesOperationState.Achievement("Second", "Play twice")
        env.state.operations.achievements["old"] = GamesOperationState.Achievement("Old", "Play long ago")
        // The agent's refresh (a login here; the network's return and the start run the same one) sends them.
        listeners.single().onLogin()
        env.idleUntil { fetches() == 2 && names("p1") == listOf("first", "old", "second") }
        val states = runBlocking { dao().fetchEntries("p1") }.associate { it.name to it.state }
        assertEquals(AchievementStatus.LOCKED, states["old"])
        assertFalse(env.state.operations.achievements["old"]!!.unlockedAt.containsKey("p1"))
        assertTrue(env.state.operations.achievements["second"]!!.unlockedAt.containsKey("p1"))
        assertTrue(AchievementStatus.isNotifyState(states["second"]!!))
    }

    private fun names(profile: String) = runBlocking { dao().fetchEntries(profile) }.map { it.name }.sorted()

    /** How many times the achievement list was asked of the server. */
    private fun fetches() = ShadowLog.getLogsForTag("nf_achievements_operationGet").size

    private fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        env.idleUntil { System.currentTimeMillis() > end }
    }

    private fun profile(guid: String) = Proxy.newProxyInstance(UserProfile::class.java.classLoader, arrayOf(UserProfile::class.java)) { _, method, _ ->
        if (method.name == "getProfileGuid") guid else null
    } as UserProfile
}
