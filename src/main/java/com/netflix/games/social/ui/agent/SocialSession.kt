package com.netflix.games.social.ui.agent

import android.content.Context
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.network.StatefulSocialNetwork
import com.netflix.games.social.ui.nrts.NrtsEventHandler
import com.netflix.games.social.ui.nrts.NrtsEventHandlerImpl
import com.netflix.games.social.ui.nrts.RelationshipSender
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.nrts.api.NrtsClient
import com.netflix.games.social.network.SocialContact
import com.netflix.games.social.ui.subscription.NrtsTopic
import com.netflix.games.social.ui.subscription.SocialSubscriptionHandlerImpl
import com.netflix.games.social.ui.subscription.SubscriptionHandler
import com.netflix.games.social.ui.subscription.TopicEventRepository

/** What the social session calls back on: the social agent's network client. */
interface SocialSessionCallback {
    fun getSocialNetworkClient(): StatefulSocialNetwork
}

/** Told each time the social session (re)starts: at init and on each profile change, with the reason. */
interface SocialSessionHandler {
    fun onSessionEvent(reason: String)
}

/** The social session's ties to the platform: the near-real-time topics of the signed-in player. */
interface SocialSessionBridge {
    /** Ties the session to the user agent, the social database that the topics' events go to, and the agent. */
    fun attach(agent: UserAgent, databaseManager: SocialDatabaseManager, callback: SocialSessionCallback)

    /** Subscribes the social topics of the current player ([source] says why). */
    fun subscribe(source: String)
}

/** Told when the near-real-time connection comes back. */
interface ReconnectHandler {
    fun onReconnected()
}

/** Each session event subscribes the current player's social topics. */
internal class DefaultSocialSessionHandler(
    private val agent: UserAgent,
    private val bridge: SocialSessionBridge,
) : SocialSessionHandler {
    override fun onSessionEvent(reason: String) {
        Log.d(TAG, "session event $reason, player ${agent.getCurrentPlayerId()}")
        bridge.subscribe(reason)
    }

    private companion object {
        const val TAG = "nf_socialSession"
    }
}

/**
 * Subscribes the social NRTS topics of the current player ([SocialSubscriptionHandlerImpl]: each [NrtsTopic] filtered on
 * the player's ucid, through the platform's NRTS client, its "NrtsAgent"); the topics' events go to [eventHandler],
 * which writes them into the social database. A player that an event names and the database does not hold is fetched
 * from the server ([RelationshipSender]). Without an NRTS client on the platform nothing is subscribed.
 */
internal class DefaultSocialSessionBridge(private val context: Context) : SocialSessionBridge {
    val eventHandler: NrtsEventHandler = NrtsEventHandlerImpl(context)
    private var subscriptions: SubscriptionHandler? = null

    override fun attach(agent: UserAgent, databaseManager: SocialDatabaseManager, callback: SocialSessionCallback) {
        subscriptions = SocialSubscriptionHandlerImpl(agent, TopicEventRepository(eventHandler::onNrtsEvent))
        eventHandler.initialize(agent, databaseManager, object : RelationshipSender {
            override suspend fun sendRelationship(playerId: String): NetflixResult<*>? {
                val current = agent.getCurrentPlayerId() ?: return null
                return callback.getSocialNetworkClient().set(current, playerId).also { result ->
                    result.data?.let { databaseManager.insertServerEntry(it) }
                }
            }

            override suspend fun clearRelationship() = refresh(SocialRelationship.BLOCKED) {
                callback.getSocialNetworkClient().fetchBlockedPlayers(it, "")
            }

            override suspend fun confirmRelationship() = refresh(SocialRelationship.INCOMING_INVITE) {
                callback.getSocialNetworkClient().CompositeMetrics(it)
            }

            /** Stores the server's list of [relationship] again, for an event about a player not held. */
            private suspend fun refresh(relationship: SocialRelationship, fetch: suspend (String) -> NetflixResult<List<SocialContact>>) {
                val current = agent.getCurrentPlayerId() ?: return
                fetch(current).data?.let { databaseManager.insertServerList(current, it, relationship) }
            }
        })
    }

    override fun subscribe(source: String) {
        if (NetflixPlatformProvider.netflixPlatformProperty?.agentRegistry?.getAgent("NrtsAgent") !is NrtsClient) {
            Log.d(TAG, "no NRTS client, the social topics are not subscribed ($source)")
            return
        }
        subscriptions?.subscribe(source)
    }

    private companion object {
        const val TAG = "nf_socialSession"
    }
}
