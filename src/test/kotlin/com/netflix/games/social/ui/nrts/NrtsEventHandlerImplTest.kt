/*
 * Starts the example platform, adds Ann's account and three players, makes Ann and Bo friends and
 * signs Ann in by SSO. It then takes the NrtsEventHandler out of the agent's private session
 * bridge by reflection. Setup waits until the database shows p2 as CONNECTED, so the first sync
 * has finished before any event is sent. Tests pass JSON payloads straight to onNrtsEvent and use
 * idleUntil to wait for the database or a registered SocialEventHandler to show the result.
 */
package com.netflix.games.social.ui.nrts

import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.agent.SocialUiAgentImpl
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.nrts.topic.NrtsTopicEvent
import com.netflix.nfgsdk.standin.AccountState
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The social NRTS events as the started social agent's NrtsEventHandlerImpl writes them into its social database,
 * with Ann (owner-1) signed in by SSO and her friend Bo (p2) on the games stand-in. The events are handed to the
 * session's handler as its topics would (the websocket path itself is SocialNrtsTest's).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class NrtsEventHandlerImplTest {
    private val start = ExampleStart()
    /**
     * A thread-safe list, filled by the SocialEventHandler callbacks and read by the waits and
     * asserts.
     */
    private val events = CopyOnWriteArrayList<String>()
    private lateinit var agent: SocialUiAgentImpl
    /**
     * Both are set in signIn, after the platform has started and Ann is signed in.
     */
    private lateinit var handler: NrtsEventHandler

    @Before
    fun signIn() {
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        listOf("owner-1" to "ana#1", "p2" to "bo#2", "p9" to "ed#9").forEach { (id, handle) -> start.social.addPlayer(id, handle) }
        start.social.sendInvitation("owner-1", "p2")
        start.social.acceptInvitation("owner-1", "p2")
        start.signInBySso("owner-1")
        agent = start.platform.agentRegistry.findAgent(GameFeaturesAgent::class.java)!!.socialUiAgent() as SocialUiAgentImpl
        // The private field name sessionBridge and its DefaultSocialSessionBridge type are
        // hard-coded here, so renaming either one breaks setup.
        handler = (SocialUiAgentImpl::class.java.getDeclaredField("sessionBridge").apply { isAccessible = true }.get(agent)
            as com.netflix.games.social.ui.agent.DefaultSocialSessionBridge).eventHandler
        start.idleUntil { relationshipOf("p2") == SocialRelationship.CONNECTED }
    }

    @After
    fun stop() = start.stop()

    /**
     * Builds a payload from the field pairs, wraps it as a topic event and passes it to the
     * handler directly.
     */
    private fun event(topic: String, vararg fields: Pair<String, Any>) =
        handler.onNrtsEvent(topic, NrtsTopicEvent.WithPayload(NrtsTopicEvent.Payload(JSONObject(mapOf(*fields)))))

    /**
     * Reads Ann's stored entry for the player, or null when the database holds none.
     */
    private fun relationshipOf(playerId: String) = runBlocking { agent.getSocialDbService().getSocialPlayerEntry("owner-1", playerId)?.relationship }

    @Test
    fun aFriendBlockedAndComingOnlineOverNrtsChangesTheFriendsListAndTellsTheGame() {
        agent.addEventHandler(object : SocialEventHandler {
            override fun onFriendAdded(profile: Profile) { events += "friendAdded ${profile.playerId}" }
            override fun onFriendRemoved(profile: Profile) { events += "friendRemoved ${profile.playerId}" }
            override fun onPresenceUpdated(presenceInfo: PresenceInfo) { events += "presence ${presenceInfo.playerId} ${presenceInfo.status}" }
            override fun onBlockAdded(profile: Profile) { events += "blockAdded ${profile.playerId}" }
            override fun onBlockRemoved(profile: Profile) { events += "blockRemoved ${profile.playerId}" }
        })
        // The test waits for the presence callback before sending the block event, so the order
        // asserted below can't change.
        event("ngp-player-presence", "targetPlayerId" to "owner-1", "playerId" to "p2", "presenceState" to "ONLINE")
        start.idleUntil { events.isNotEmpty() }
        // Blocking a friend gives two callbacks, friendRemoved and then blockAdded, which is why
        // the wait is for three events.
        event("ngp-player-blocked", "targetPlayerId" to "owner-1", "playerId" to "p2", "updatedAt" to 1700000000000L)
        start.idleUntil { events.size >= 3 }

        assertEquals(SocialRelationship.BLOCKED, relationshipOf("p2"))
        assertEquals(listOf("presence p2 ONLINE", "friendRemoved p2", "blockAdded p2"), events)
    }

    @Test
    fun eventsForAnotherProfileOrWithoutAPlayerAreDroppedAndAnUnknownPlayerIsReadFromTheServer() {
        // One event targets another profile and one has no playerId; the final p2 check shows that
        // neither changed anything.
        event("ngp-player-blocked", "targetPlayerId" to "someone-else", "playerId" to "p2")
        event("ngp-player-blocked", "targetPlayerId" to "owner-1")
        // Ann blocked Ed on another device: the event names a player the database does not hold, so the blocks are read again.
        start.social.blocks["owner-1"] = ConcurrentHashMap(mapOf("p9" to Instant.now().toString()))
        event("ngp-player-blocked", "targetPlayerId" to "owner-1", "playerId" to "p9")
        // The wait ends only when p9 is stored as BLOCKED, which can come only from reading the
        // blocks back from the server.
        start.idleUntil { relationshipOf("p9") == SocialRelationship.BLOCKED }

        assertEquals(SocialRelationship.BLOCKED, relationshipOf("p9"))
        assertEquals(SocialRelationship.CONNECTED, relationshipOf("p2"))
    }
}
