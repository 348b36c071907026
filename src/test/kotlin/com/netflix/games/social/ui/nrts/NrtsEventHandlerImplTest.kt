package com.netflix.games.social.ui.nrts

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.social.PresenceInfo
import com.netflix.games.social.SocialEventHandler
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.SocialContact
import com.netflix.mediaclient.service.nrts.topic.NrtsTopicEvent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFragment
import java.lang.reflect.Proxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The social NRTS events as NrtsEventHandlerImpl writes them into the social database. Nothing in the
 * tree creates the handler (its constructor is private and no factory stands), so the test reaches it
 * by reflection.
 */
@RunWith(RobolectricTestRunner::class)
class NrtsEventHandlerImplTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val events = mutableListOf<String>()
    private val db = SocialDatabaseManager(context, object : SocialEventHandler {
        override fun onFriendAdded(profile: Profile) { events += "friendAdded ${profile.playerId}" }
        override fun onFriendRemoved(profile: Profile) { events += "friendRemoved ${profile.playerId}" }
        override fun onPresenceUpdated(presenceInfo: PresenceInfo) { events += "presence ${presenceInfo.playerId} ${presenceInfo.status}" }
        override fun onBlockAdded(profile: Profile) { events += "blockAdded ${profile.playerId}" }
        override fun onBlockRemoved(profile: Profile) { events += "blockRemoved ${profile.playerId}" }
    })
    private val me = UserProfileImpl(ProfileFragment("guid-1", "me", "Me", null, null, null, null, null, null, null, null))
    private val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        if (method.name == "getCurrentProfile") me else null
    } as UserAgent
    private val sender = mutableListOf<String>()
    private val relationshipSender = object : RelationshipSender {
        override suspend fun sendRelationship(playerId: String): NetflixResult<*> {
            sender += "send $playerId"
            return NetflixResult.withError<Unit>(-7)
        }
        override suspend fun clearRelationship() { sender += "clear" }
        override suspend fun confirmRelationship() { sender += "confirm" }
    }
    private val job = SupervisorJob()
    private val handler = NrtsEventHandlerImpl::class.java
        .getDeclaredConstructor(Context::class.java, CoroutineContext::class.java)
        .apply { isAccessible = true }
        .newInstance(context, Dispatchers.IO + job)

    @After
    fun tearDown() = db.close()

    private fun event(topic: String, vararg fields: Pair<String, Any>) {
        handler.onNrtsEvent(topic, NrtsTopicEvent.WithPayload(NrtsTopicEvent.Payload(JSONObject(mapOf(*fields)))))
        runBlocking { job.children.toList().joinAll() }
    }

    private fun relationshipOf(playerId: String) = runBlocking(Dispatchers.IO) { db.getSocialPlayerEntry("me", playerId)?.relationship }

    @Test
    fun aFriendBlockedAndComingOnlineOverNrtsChangesTheFriendsListAndTellsTheGame() {
        runBlocking(Dispatchers.IO) { db.insertServerList("me", listOf(SocialContact("me", "p2", SocialRelationship.CONNECTED, title = "bo#2", level = 42)), SocialRelationship.CONNECTED) }
        handler.initialize(userAgent, db, relationshipSender)

        event("ngp-player-presence", "targetPlayerId" to "me", "playerId" to "p2", "presenceState" to "ONLINE", "gameId" to "42")
        event("ngp-player-blocked", "targetPlayerId" to "me", "playerId" to "p2", "updatedAt" to 1700000000000L)

        assertEquals(SocialRelationship.BLOCKED, relationshipOf("p2"))
        assertEquals(listOf("presence p2 ONLINE", "friendRemoved p2", "blockAdded p2"), events)
        assertEquals(emptyList<String>(), sender)
    }

    @Test
    fun eventsBeforeInitForAnotherProfileOrWithoutAPlayerAreDroppedAndUnknownPlayersFallBackOnTheSender() {
        runBlocking(Dispatchers.IO) { db.insertServerList("me", listOf(SocialContact("me", "p2", SocialRelationship.CONNECTED, title = "bo#2")), SocialRelationship.CONNECTED) }
        event("ngp-player-blocked", "targetPlayerId" to "me", "playerId" to "p2")
        handler.initialize(userAgent, db, relationshipSender)
        event("ngp-player-blocked", "targetPlayerId" to "someone-else", "playerId" to "p2")
        event("ngp-player-blocked", "targetPlayerId" to "me")
        assertEquals(SocialRelationship.CONNECTED, relationshipOf("p2"))

        event("ngp-player-blocked", "targetPlayerId" to "me", "playerId" to "p9")
        event("ngp-player-friendship-invite-received", "targetPlayerId" to "me", "playerId" to "p9")

        assertEquals(listOf("clear", "send p9"), sender)
    }
}
