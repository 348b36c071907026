package com.netflix.games.social.operations

import androidx.test.core.app.ApplicationProvider
import com.netflix.games.NetflixResult
import com.netflix.games.features.FeatureGate
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialNotificationState
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialNetworkImpl
import com.netflix.games.social.ui.models.PresenceState
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeFriendship
import com.netflix.nfgsdk.standin.routeSocial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * The social repositories over the games GraphQL stand-in: the friends list read into the social database, and
 * the notified invitations acknowledged, through their network client SocialNetworkImpl.
 */
@RunWith(RobolectricTestRunner::class)
class SocialOperationsTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeFriendship(server.routeSocial())
    private val client = GraphQLClient(server.url)
    private val db = SocialDatabaseManager(ApplicationProvider.getApplicationContext(), object : SocialEventHandler {
        override fun onFriendAdded(profile: Profile) = Unit
        override fun onFriendRemoved(profile: Profile) = Unit
        override fun onPresenceUpdated(presenceInfo: PresenceInfo) = Unit
        override fun onBlockAdded(profile: Profile) = Unit
        override fun onBlockRemoved(profile: Profile) = Unit
    })
    private val network = SocialNetworkImpl().apply { setClient(client) }
    private var gateOpen = true
    private val gate = object : FeatureGate {
        override fun isEnabled() = gateOpen
    }

    /** The user agent as the repositories read it: the current player id and profile guid. */
    private fun userAgent(playerId: String?) = Proxy.newProxyInstance(
        UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getCurrentPlayerId" -> playerId
            "getCurrentProfileGuid" -> playerId?.let { "guid-$it" }
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserAgent

    private fun friends(playerId: String? = "p1") =
        ConnectedFriendsRepository(ApplicationProvider.getApplicationContext(), userAgent(playerId), db, network, "token", gate)

    private suspend fun storedFriends() = db.getSocialPlayersFlow("p1", SocialRelationship.CONNECTED).first().map { it.displayName }

    private fun befriend(a: String, b: String) {
        state.sendInvitation(a, b)
        state.acceptInvitation(a, b)
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    @Test
    fun theFriendsListIsReadIntoTheDatabaseAndGivenToTheUi() = runBlocking(Dispatchers.IO) {
        listOf("p1" to "ana#1", "p2" to "bo#2").forEach { (id, handle) -> state.addPlayer(id, handle) }
        state.players.getValue("p2").presence = "ONLINE"
        befriend("p1", "p2")
        server.signedInPlayer = "p1"

        val friend = friends().fetchFriendsResult().data!!.single()
        assertEquals(listOf<Any?>("p2", "bo#2", PresenceState.Available, SocialRelationship.CONNECTED),
            listOf(friend.id, friend.displayName, friend.presence, friend.relationship))
        assertEquals(listOf("bo#2"), storedFriends())
        assertEquals(listOf("bo#2"), friends().connectedFriendsFlow().first().map { it.displayName })
    }

    @Test
    fun aFailedOrGatedRefreshKeepsTheStoredFriendsAndNoPlayerIsAnErrorBeforeAnyRequest() = runBlocking(Dispatchers.IO) {
        listOf("p1" to "ana#1", "p2" to "bo#2", "p3" to "cy#3").forEach { (id, handle) -> state.addPlayer(id, handle) }
        befriend("p1", "p2")
        server.signedInPlayer = "p1"
        friends().refreshConnectedFriends()
        assertEquals(listOf("bo#2"), storedFriends())

        befriend("p3", "p1")
        gateOpen = false
        friends().refreshConnectedFriends()
        assertEquals(listOf("bo#2"), storedFriends())

        gateOpen = true
        server.signedInPlayer = null
        val error = friends().fetchFriendsResult().error!!
        assertEquals(-1, error.code)
        assertEquals(listOf("bo#2"), storedFriends())

        val noPlayer = friends(null)
        assertEquals(-3, noPlayer.fetchFriendsResult().error!!.code)
        assertEquals(emptyList<Any>(), noPlayer.connectedFriendsFlow().first())
    }

    @Test
    fun aNetworkClientWithoutItsGraphQlClientAnswersMinus2AndKeepsTheFirstClientSet() = runBlocking(Dispatchers.IO) {
        state.addPlayer("p1", "ana#1")
        server.signedInPlayer = "p1"
        val unset = SocialNetworkImpl()
        assertEquals(-2, unset.fetchOutgoingInvites("p1").error!!.code)
        unset.setGraphQlClient(client)
        // A second client (a server that knows no social operation) is not taken.
        val other = GamesGraphQlServer().start()
        unset.setGraphQlClient(GraphQLClient(other.url))
        assertEquals(emptyList<Any>(), unset.fetchOutgoingInvites("p1").data)
        other.stop()
    }

    @Test
    fun notifiedInvitationsAreAcknowledgedEachByItsOwnRequestAndOthersAreLeft() = runBlocking(Dispatchers.IO) {
        listOf("p1" to "ana#1", "p3" to "cy#3", "p4" to "di#4", "p5" to "ed#5")
            .forEach { (id, handle) -> state.addPlayer(id, handle) }
        server.signedInPlayer = "p1"
        state.sendInvitation("p3", "p1")
        state.sendInvitation("p5", "p1")
        state.sendInvitation("p1", "p4")
        db.insertServerList("p1", network.CompositeMetrics("p1").data!!, SocialRelationship.INCOMING_INVITE)
        OutgoingInviteSync(ApplicationProvider.getApplicationContext(), userAgent("p1"), db, network, gate).refreshOutgoingInvites()
        state.acceptInvitation("p1", "p4")
        friends().refreshConnectedFriends()
        db.setNotified("p1", db.getNotifications("p1").filter { it.socialPlayer.id != "p5" })

        NotificationAcknowledger(db, network).acknowledgeNotifications(db.getAllEntries("p1"))
        assertEquals(mapOf(
            "p3" to SocialNotificationState.NOTIFIED_ON_INCOMING_INVITE_ACKNOWLEDGED,
            "p4" to SocialNotificationState.NOTIFIED_ON_OUTGOING_INVITE_ACCEPTED_ACKNOWLEDGED,
            "p5" to SocialNotificationState.NOTIFY_ON_INCOMING_INVITE,
        ), db.getAllEntries("p1").associate { it.ucid to it.notificationState })
        assertNotNull(state.invitations.single { it.senderId == "p3" }.readAt)
        assertEquals(null, state.invitations.single { it.senderId == "p5" }.readAt)
        assertNotNull(state.friendships.single().readAt)
    }
}
