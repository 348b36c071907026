/*
 * Boots the example platform with ExampleStart and seeds its social state with five players and
 * the owner–p2 friendship. It adds Ann's account, signs her in by SSO and reaches the social UI
 * agent through the agent registry. Setup waits until the agent's first refresh has stored friends
 * and released its mutex, so each test starts with p2 as the only stored friend. Inside
 * start.await, tests then change the server, call the agent's fetch, refresh and notification
 * methods, and check both the returned data and what the agent stored.
 */
package com.netflix.games.social.operations

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialNotificationState
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialNetworkImpl
import com.netflix.games.social.ui.agent.SocialUiAgentImpl
import com.netflix.games.social.ui.models.PresenceState
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.config.ConfigTrigger
import com.netflix.mediaclient.service.config.PlatformConfigRepository
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The social agent's friends list and notifications from the start (its use cases over ConnectedFriendsRepository and
 * NotificationAcknowledger, through SocialNetworkImpl), with Ann (owner-1) signed in by SSO, friend of Bo (p2) on
 * the games stand-in's social state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class SocialOperationsTest {
    private val start = ExampleStart()
    private val state = start.social
    /**
     * This is a getter, so every use looks the agent up again through the registry.
     */
    private val agent get() = start.platform.agentRegistry.findAgent(GameFeaturesAgent::class.java)!!.socialUiAgent()

    /**
     * Sends and accepts an invitation in one step, making a and b friends on the server only.
     */
    private fun befriend(a: String, b: String) {
        state.sendInvitation(a, b)
        state.acceptInvitation(a, b)
    }

    /**
     * Takes the first emission of the agent's observed friends as sorted ids, so the comparisons
     * don't depend on order.
     */
    private suspend fun storedFriends() = agent.observeFriends().first().map { it.id }.sorted()

    @Before
    fun signIn() {
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        listOf("owner-1" to "ana#1", "p2" to "bo#2", "p3" to "cy#3", "p4" to "di#4", "p5" to "ed#5")
            .forEach { (id, handle) -> state.addPlayer(id, handle) }
        // Only p2 is online, and the first test expects that as Available.
        state.players.getValue("p2").presence = "ONLINE"
        befriend("owner-1", "p2")
        start.signInBySso("owner-1")
        // The profile's selection starts the agent's refreshes of the lists: they end before a test changes the server.
        val refreshing = SocialUiAgentImpl::class.java.getDeclaredField("refreshMutex").apply { isAccessible = true }.get(agent) as Mutex
        // The mutex is read by reflection through the private field name refreshMutex, so renaming
        // that field breaks setup. The wait needs both stored friends and an unlocked mutex.
        start.idleUntil { runBlocking { storedFriends() }.isNotEmpty() && !refreshing.isLocked }
    }

    @After
    fun stop() = start.stop()

    @Test
    fun theFriendsAreFetchedStoredAndObserved() = start.await {
        // p3 becomes a friend on the server only; fetchFriends has to return p2 and also store p3
        // beside it.
        befriend("p3", "owner-1")
        val friend = agent.fetchFriends().data!!.single { it.id == "p2" }
        assertEquals(listOf<Any?>("bo#2", PresenceState.Available, SocialRelationship.CONNECTED),
            listOf(friend.displayName, friend.presence, friend.relationship))
        assertEquals(listOf("p2", "p3"), storedFriends())
    }

    @Test
    fun aGatedOrFailedRefreshKeepsTheStoredFriendsAndNoPlayerIsError3() = start.await {
        // The SOCIAL entitlement is turned off and the platform config refreshed, so the refresh
        // below is gated and the new friend p3 never reaches storage.
        start.discovery.entitlements["SOCIAL"] = false
        start.platform.agentRegistry.getService(PlatformConfigRepository::class.java)!!.refresh(ConfigTrigger.OnForeground)
        befriend("p3", "owner-1")
        agent.refreshFriends()
        assertEquals(listOf("p2"), storedFriends())

        // Clearing the signed-in player makes the fetch fail with -1, and the stored list stays as
        // it was.
        start.server.signedInPlayer = null
        assertEquals(-1, agent.fetchFriends().error!!.code)
        assertEquals(listOf("p2"), storedFriends())

        // After logout the fetch gives -3 and storedFriends reads empty.
        start.userAgent.logoutUser()
        assertEquals(-3, agent.fetchFriends().error!!.code)
        assertEquals(emptyList<Any>(), storedFriends())
    }

    @Test
    fun aNetworkClientWithoutItsGraphQlClientAnswersMinus2AndKeepsTheFirstClientSet() = start.await {
        // A new SocialNetworkImpl that was never given a GraphQL client answers -2.
        assertEquals(-2, SocialNetworkImpl().fetchOutgoingInvites("owner-1").error!!.code)
        // The agent hands its client on again at each profile change; a second one (a server that knows no social
        // operation) is not taken.
        val other = GamesGraphQlServer().start()
        agent.getSocialNetworkClient().setGraphQlClient(GraphQLClient(other.url))
        state.sendInvitation("owner-1", "p4")
        // The invitation to p4 exists only on the first server, so getting it back shows the agent
        // kept its first client.
        assertEquals(listOf("p4"), agent.fetchOutgoingRequests().data!!.map { it.id })
        other.stop()
    }

    @Test
    fun notifiedInvitationsAreAcknowledgedEachByItsOwnRequestAndOthersAreLeft() {
        // With the game in the background no popup marks them notified.
        start.gameController.pause()
        start.await {
            // p3 and p5 invite the owner and the owner invites p4. The fetches record these, and
            // after p4 accepts, the friends fetch records the acceptance.
            state.sendInvitation("p3", "owner-1")
            state.sendInvitation("p5", "owner-1")
            state.sendInvitation("owner-1", "p4")
            agent.fetchIncomingRequests()
            agent.fetchOutgoingRequests()
            state.acceptInvitation("owner-1", "p4")
            agent.fetchFriends()

            // Every notification except p5's is marked as notified.
            agent.markNotificationsNotified(agent.getNotifications().filter { it.socialPlayer.id != "p5" })
            // The cast exposes getAllEntries. p2's row, the friend from setup, is left out of the
            // comparison.
            val entries = (agent.getSocialDbService() as SocialDatabaseManager).getAllEntries("owner-1")
            assertEquals(mapOf(
                "p3" to SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE_ACKNOWLEDGED,
                "p4" to SocialNotificationState.NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED_ACKNOWLEDGED,
                "p5" to SocialNotificationState.NOTIFY_ON_INCOMING_INVITE,
            ), entries.filter { it.ucid != "p2" }.associate { it.ucid to it.notificationState })
            // Acknowledging also reaches the server: p3's invitation and the owner–p4 friendship
            // gain readAt, while p5's invitation stays unread.
            assertNotNull(state.invitations.single { it.senderId == "p3" }.readAt)
            assertNull(state.invitations.single { it.senderId == "p5" }.readAt)
            assertNotNull(state.friendships.single { "p4" in it.players }.readAt)
        }
    }
}
