package com.netflix.games.social.ui.repo

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.mediaclient.ui.achievements.AchievementsUiPlatform
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.metrics.MetricsAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeFriendship
import com.netflix.nfgsdk.standin.routeSocial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The menu's social repository as SocialRepoProvider hands it out over the started platform: its GraphQL client on the
 * games stand-in and a user agent whose current player is p1 (put into the registry, as no agent of the build can be
 * signed in under Robolectric).
 */
@RunWith(RobolectricTestRunner::class)
class StoredSocialRepoTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GamesGraphQlServer().start()
    private val state = server.routeFriendship(server.routeSocial())

    @Before
    fun start() {
        app.getSharedPreferences(GraphQLClient.SETTINGS, 0).edit().putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        val platform = NetflixPlatformImpl(app) { listOf(MetricsAgent(it)) }
        AchievementsUiPlatform.putUserAgent(platform.agentRegistry, mapOf("getCurrentPlayerId" to "p1", "getCurrentProfileGuid" to "guid-p1"))
        platform.start()
        while (!platform.isInitialized()) shadowOf(Looper.getMainLooper()).idle()
        state.addPlayer("p1", "ana#1")
        server.signedInPlayer = "p1"
    }

    @After
    fun stop() {
        server.stop()
        NetflixPlatformProvider.netflixPlatformProperty = null
    }

    @Test
    fun theCountsFollowTheFriendsAndInvitationsStoredByARefresh() = runBlocking(Dispatchers.IO) {
        listOf("p2" to "bo#2", "p3" to "cy#3", "p4" to "di#4").forEach { (id, handle) -> state.addPlayer(id, handle) }
        state.players.getValue("p2").presence = "ONLINE"
        listOf("p2", "p3").forEach { state.sendInvitation("p1", it); state.acceptInvitation("p1", it) }
        state.sendInvitation("p4", "p1")
        val repo = SocialRepoProvider.provideSocialRepo()
        assertEquals(0 to 0, repo.getAvailableFriendsCount().first() to repo.getInvitesCount().first())

        repo.refreshFriends()
        repo.refreshInvites()

        // Two friends, of whom one is online, and one invitation received.
        assertEquals(1 to 1, repo.getAvailableFriendsCount().first() to repo.getInvitesCount().first())
    }

    @Test
    fun theVisibilitySettingIsTheGamePresenceOneAndAFailedReadKeepsTheOneHeld() = runBlocking(Dispatchers.IO) {
        val repo = SocialRepoProvider.provideSocialRepo()
        state.privacySettings["p1"] = mutableMapOf("OTHER" to "YOU")
        assertEquals(-1, repo.fetchOnlineVisibilitySetting().error!!.code)

        state.privacySettings["p1"] = mutableMapOf("OTHER" to "YOU", "GAME_PRESENCE" to "FRIENDS")
        assertEquals(OnlineVisibilitySetting.ONLY_FRIENDS, repo.fetchOnlineVisibilitySetting().data)

        server.signedInPlayer = null
        assertEquals(-1, repo.fetchOnlineVisibilitySetting().error!!.code)
        assertEquals(OnlineVisibilitySetting.ONLY_FRIENDS, repo.getOnlineVisibilitySetting())
    }
}
