/*
 * Exercises SocialDatabaseManager directly, without the platform. A GraphQLClient talks to the
 * games server in the test, the fetchers and request steps return results holding data or an
 * error, and insertServerList merges a fetched list into p1's rows under one relationship. Each
 * test sets server state, syncs, then reads rows, flows and notifications back. The handler
 * records each event the manager raises as a string, so both the order and the absence of events
 * can be asserted. tearDown closes the database before stopping the server.
 */
package com.netflix.games.social.db

import androidx.test.core.app.ApplicationProvider
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.network.BlockedPlayersRequest
import com.netflix.games.social.network.FriendsFetcher
import com.netflix.games.social.network.OutgoingInvitesFetcher
import com.netflix.games.social.network.SettingEventRequest
import com.netflix.games.social.network.SnapshotFetcher
import com.netflix.games.social.network.StatEventAcknowledger
import com.netflix.games.social.network.SystemMetricsFetcher
import com.netflix.games.social.notification.NotificationType
import com.netflix.games.social.ui.players.AcceptInviteRequestStep
import com.netflix.games.social.ui.players.AcceptInviteStep
import com.netflix.games.social.ui.players.BlockPlayerRequestStep
import com.netflix.games.social.ui.players.BlockPlayerStep
import com.netflix.games.social.ui.players.InvitePlayerRequestStep
import com.netflix.games.social.ui.players.UnblockPlayerRequestStep
import com.netflix.games.social.ui.players.UnblockPlayerStep
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.type.Event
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

/**
 * The social jobs that keep the signed-in player's lists in the social database: each server list fetched from the
 * games GraphQL stand-in and merged by SocialDatabaseManager, with the events the game is told of.
 */
@RunWith(RobolectricTestRunner::class)
class SocialDatabaseManagerTest {
    private val server = GamesGraphQlServer().start()
    private val state = server.routeFriendship(server.routeSocial())
    private val client = GraphQLClient(server.url)
    /**
     * Appended in the order the handler is called, so tests compare exact sequences.
     */
    private val events = mutableListOf<String>()
    private val handler = object : SocialEventHandler {
        override fun onFriendAdded(profile: Profile) { events += "friendAdded ${profile.playerId}" }
        override fun onFriendRemoved(profile: Profile) { events += "friendRemoved ${profile.playerId}" }
        override fun onPresenceUpdated(presenceInfo: PresenceInfo) { events += "presence ${presenceInfo.playerId} ${presenceInfo.status}" }
        override fun onBlockAdded(profile: Profile) { events += "blockAdded ${profile.playerId}" }
        override fun onBlockRemoved(profile: Profile) { events += "blockRemoved ${profile.playerId}" }
    }
    /**
     * The handler is given at construction, and every event the tests check arrives through it.
     */
    private val db = SocialDatabaseManager(ApplicationProvider.getApplicationContext(), handler)

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    /**
     * Fetches p1's friends from the server and merges them as CONNECTED. As the tests show, a
     * CONNECTED row missing from a later list is set to NONE and reported as removed.
     */
    private suspend fun syncFriends() =
        db.insertServerList("p1", FriendsFetcher(client, "account", "p1", "token").fetchFriends().data!!, SocialRelationship.CONNECTED)

    /**
     * Adds the players to server state and makes p1 the player the server answers as.
     */
    private fun signIn(vararg players: Pair<String, String>) {
        players.forEach { (id, handle) -> state.addPlayer(id, handle) }
        server.signedInPlayer = "p1"
    }

    @Test
    fun friendsAreStoredWithTheirPresenceAndLaterChangesReachTheGame() = runBlocking(Dispatchers.IO) {
        signIn("p1" to "ana#1", "p2" to "bo#2", "p3" to "cy#3")
        // p2 is in a game, so the stored presence carries both the game title and the game id.
        state.players.getValue("p2").apply { presence = "ONLINE"; gameId = 81; gameTitle = "Chess" }
        state.sendInvitation("p1", "p2")
        state.acceptInvitation("p1", "p2")

        syncFriends()
        val friend = db.getSocialPlayerEntry("p1", "p2")!!
        assertEquals(listOf<Any?>("bo#2", SocialRelationship.CONNECTED, PresenceStatus.ONLINE, "Chess", 81),
            listOf(friend.handle, friend.relationship, friend.presence, friend.presenceAppTitle, friend.presenceAppId))
        // The first sync into the empty table raises no events, not even friendAdded for p2.
        assertEquals(emptyList<String>(), events)

        // Three separate syncs follow: p2 goes offline, p3 becomes a friend, then the p2
        // friendship is deleted on the server. Each sync reports only what changed since the
        // previous one.
        state.players.getValue("p2").presence = "OFFLINE"
        state.sendInvitation("p3", "p1")
        state.acceptInvitation("p3", "p1")
        syncFriends()
        state.friendships.removeIf { "p2" in it.players }
        syncFriends()
        assertEquals(listOf("presence p2 OFFLINE", "friendAdded p3", "friendRemoved p2"), events)
        // p2's row is kept with relationship NONE rather than deleted.
        assertEquals(SocialRelationship.NONE, db.getSocialPlayerEntry("p1", "p2")!!.relationship)
    }

    @Test
    fun invitationsAreNotifiedOnceAndAnAcceptedOneIsAcknowledgedToTheServer() = runBlocking(Dispatchers.IO) {
        signIn("p1" to "ana#1", "p3" to "cy#3", "p4" to "di#4")
        // p3 invites p1, which is incoming, and p1 invites p4, which is outgoing. Both lists are
        // stored under their own relationship.
        state.sendInvitation("p3", "p1")
        state.sendInvitation("p1", "p4")
        db.insertServerList("p1", SystemMetricsFetcher(client, "p1").fetch().data!!, SocialRelationship.INCOMING_INVITE)
        db.insertServerList("p1", OutgoingInvitesFetcher(client, "p1").fetchOutgoingInvites().data!!, SocialRelationship.OUTGOING_INVITE)
        // Only p3's incoming invitation yields a notification. p4's outgoing one does not, so
        // single() holds.
        val incoming = db.getNotifications("p1").single()
        assertEquals(listOf<Any>("p3", NotificationType.INCOMING_INVITE), listOf(incoming.socialPlayer.id, incoming.notificationType))
        // After setNotified, getNotifications no longer returns the entry.
        db.setNotified("p1", listOf(incoming))
        assertEquals(emptyList<Any>(), db.getNotifications("p1"))

        // Once p4 accepts, the friends sync turns the OUTGOING_INVITE row into CONNECTED. That
        // gives one OUTGOING_INVITE_ACCEPTED notification and one friendAdded event.
        state.acceptInvitation("p1", "p4")
        syncFriends()
        val accepted = db.getNotifications("p1").single()
        assertEquals(listOf<Any>("p4", NotificationType.OUTGOING_INVITE_ACCEPTED), listOf(accepted.socialPlayer.id, accepted.notificationType))
        assertEquals(listOf("friendAdded p4"), events)
        db.setNotified("p1", listOf(accepted))

        // Filtering to CONNECTED leaves only p4, because p3 is still an incoming invitation.
        val unacknowledged = db.getUnacknowledgedNotifications("p1").filter { it.relationship == SocialRelationship.CONNECTED }
        // The server sets readAt on the only friendship, p1 with p4, once it is acknowledged.
        assertEquals(listOf("p4"), StatEventAcknowledger(client, unacknowledged).acknowledge().data!!.map { it.ucid })
        assertNotNull(state.friendships.single().readAt)
        // p3 is not a friend, so acknowledging that row fails with code -1 and the server's
        // message.
        val notFriend = StatEventAcknowledger(client, db.getAllEntries("p1").filter { it.ucid == "p3" }).acknowledge().error!!
        assertEquals(-1, notFriend.code)
        assertEquals("Not every player is a friend of p1", notFriend.message)
    }

    @Test
    fun aConnectedSyncKeepsPendingOutgoingInvitesAndScrubsFriendsTheServerNoLongerLists() = runBlocking(Dispatchers.IO) {
        signIn("p1" to "ana#1", "p2" to "bo#2", "p4" to "di#4")
        // p2 becomes a friend and p4 gets a pending outgoing invitation. Both lists are synced,
        // then every friendship is deleted on the server.
        state.sendInvitation("p1", "p2")
        state.acceptInvitation("p1", "p2")
        state.sendInvitation("p1", "p4")
        syncFriends()
        db.insertServerList("p1", OutgoingInvitesFetcher(client, "p1").fetchOutgoingInvites().data!!, SocialRelationship.OUTGOING_INVITE)
        state.friendships.clear()

        // The next friends sync sets p2 to NONE but leaves p4 as OUTGOING_INVITE, because that row
        // never was CONNECTED. Only p2's removal is reported.
        syncFriends()
        assertEquals(mapOf("p2" to SocialRelationship.NONE, "p4" to SocialRelationship.OUTGOING_INVITE),
            db.getAllEntries("p1").associate { it.ucid to it.relationship })
        assertEquals(listOf("friendRemoved p2"), events)
    }

    @Test
    fun aBlockedPlayerIsStoredAndUnblockedOnTheServerAndInTheDatabaseOnce() = runBlocking(Dispatchers.IO) {
        signIn("p1" to "ana#1", "p2" to "bo#2")
        // The server sends the block time as an ISO string. The database stores it as epoch
        // milliseconds, which here is 1700000000000.
        state.blocks["p1"] = mutableMapOf("p2" to "2023-11-14T22:13:20Z")
        db.insertServerList("p1", BlockedPlayersRequest(client, "p1", "set").fetchSystemMetrics().data!!, SocialRelationship.BLOCKED)
        val blocked = db.getSocialPlayerEntry("p1", "p2")!!
        assertEquals(listOf<Any?>(SocialRelationship.BLOCKED, 1700000000000L), listOf(blocked.relationship, blocked.playerBlockedTimestamp))
        assertEquals(listOf("bo#2"), db.getSocialPlayersFlow("p1", SocialRelationship.BLOCKED).first().map { it.displayName })

        // The server call and the database change are separate steps. UnblockPlayerRequestStep
        // takes the client and UnblockPlayerStep takes the row read earlier.
        assertEquals("p2", UnblockPlayerRequestStep()(client, "p2").data!!.id)
        UnblockPlayerStep()(db, blocked)
        assertEquals(emptyList<Any>(), db.getSocialPlayersFlow("p1", SocialRelationship.BLOCKED).first())
        // A second unblock of p2 on the server is refused with -6205.
        assertEquals(-6205, UnblockPlayerRequestStep()(client, "p2").error!!.code)
    }

    @Test
    fun anAcceptedInvitationBecomesAFriendAndASentOneShowsAsPending() = runBlocking(Dispatchers.IO) {
        signIn("p1" to "ana#1", "p2" to "bo#2", "p3" to "cy#3")
        state.sendInvitation("p2", "p1")
        db.insertServerList("p1", SystemMetricsFetcher(client, "p1").fetch().data!!, SocialRelationship.INCOMING_INVITE)

        // The accept is sent to the server first, then applied to the stored INCOMING_INVITE row,
        // which becomes CONNECTED.
        assertEquals("p2", AcceptInviteRequestStep()(client, "p2").data!!.id)
        AcceptInviteStep()(db, db.getSocialPlayerEntry("p1", "p2")!!)
        assertEquals(SocialRelationship.CONNECTED, db.getSocialPlayerEntry("p1", "p2")!!.relationship)
        // A later friends sync agrees with the local change, leaving p2 as the only CONNECTED
        // player.
        syncFriends()
        assertEquals(listOf("bo#2"), db.getSocialPlayersFlow("p1", SocialRelationship.CONNECTED).first().map { it.displayName })

        // After the invitation is sent, only the outgoing-invites sync puts p3 in the
        // OUTGOING_INVITE flow.
        assertEquals("p3", InvitePlayerRequestStep()(client, "p3").data!!.id)
        db.insertServerList("p1", OutgoingInvitesFetcher(client, "p1").fetchOutgoingInvites().data!!, SocialRelationship.OUTGOING_INVITE)
        assertEquals(listOf("cy#3"), db.getSocialPlayersFlow("p1", SocialRelationship.OUTGOING_INVITE).first().map { it.displayName })
    }

    @Test
    fun blockingAFriendStoresTheBlockOnTheServerAndInTheDatabaseAndEachRefusalHasItsCode() = runBlocking(Dispatchers.IO) {
        signIn("p1" to "ana#1", "p2" to "bo#2")
        state.sendInvitation("p1", "p2")
        state.acceptInvitation("p1", "p2")
        syncFriends()

        assertEquals("p2", BlockPlayerRequestStep()(client, "p2").data!!.id)
        // The row passed in is p2's CONNECTED row, and the step moves it to BLOCKED.
        BlockPlayerStep()(db, db.getSocialPlayerEntry("p1", "p2")!!)
        assertEquals(SocialRelationship.BLOCKED, db.getSocialPlayerEntry("p1", "p2")!!.relationship)
        assertEquals(listOf("bo#2"), db.getSocialPlayersFlow("p1", SocialRelationship.BLOCKED).first().map { it.displayName })
        // Blocking moves p2 out of CONNECTED, so the friends flow is empty.
        assertEquals(emptyList<Any>(), db.getSocialPlayersFlow("p1", SocialRelationship.CONNECTED).first())

        // Blocking p2 again, blocking oneself (p1) and blocking an unknown player (p9) are each
        // refused, with -6204, -6202 and -6205 in that order.
        assertEquals(listOf(-6204, -6202, -6205), listOf("p2", "p1", "p9").map { BlockPlayerRequestStep()(client, it).error!!.code })
    }

    @Test
    fun thePrivacySettingIsReadAndUpdatedAndABadScopeOrNoPlayerFails() = runBlocking(Dispatchers.IO) {
        signIn("p1" to "ana#1")
        state.privacySettings["p1"] = mutableMapOf("GAME_PRESENCE" to "YOU")
        // Entries are nullable, hence it!!. The one setting comes back with the scope set in
        // server state.
        assertEquals(listOf("GAME_PRESENCE" to Event.YOU), SnapshotFetcher(client).fetch().data!!.map { it!!.id to it.scope })

        assertEquals("GAME_PRESENCE", SettingEventRequest(client, "GAME_PRESENCE", Event.FRIENDS).execute().data!!.id)
        assertEquals(Event.FRIENDS, SnapshotFetcher(client).fetch().data!!.single()!!.scope)
        // A scope of Event.UNKNOWN__ is refused with -6301.
        assertEquals(-6301, SettingEventRequest(client, "GAME_PRESENCE", Event.UNKNOWN__).execute().error!!.code)
        // With no signed-in player, both reading and updating the setting fail with -1.
        server.signedInPlayer = null
        assertEquals(-1, SnapshotFetcher(client).fetch().error!!.code)
        assertEquals(-1, SettingEventRequest(client, "GAME_PRESENCE", Event.YOU).execute().error!!.code)
    }
}
