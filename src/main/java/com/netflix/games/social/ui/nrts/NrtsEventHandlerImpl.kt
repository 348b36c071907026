/*
 * Receives real-time topic events for the social feature, checks that they target the current
 * profile, and turns them into relationship and presence updates. initialize must run first: it
 * stores the user agent, database API and relationship sender that onNrtsEvent and the handlers
 * read, and until then every event is logged and dropped. onNrtsEvent parses the payload into
 * NrtsEventData and matches the topic to an NrtsEvent value. It then dispatches to a handler that
 * launches its database and sender work on this object's own coroutine scope. Because that scope
 * uses a SupervisorJob, one failing handler coroutine does not cancel the others.
 */
package com.netflix.games.social.ui.nrts

import android.content.Context
import com.netflix.games.internal.Clock as TimeSource
import com.netflix.games.social.SocialMetricsConfig
import com.netflix.games.social.PresenceStatus
import com.netflix.games.social.db.SocialDatabaseEventsApi
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.subscription.NrtsTopic as NrtsEvent
import com.netflix.games.social.ui.metrics.MetricsCollector
import com.netflix.games.social.ui.metrics.SocialMetricsCollector
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.nrts.topic.NrtsTopicEvent
import com.netflix.mediaclient.service.user.UserAgent
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The class is its own CoroutineScope, so every launch in the handlers runs on the IO dispatcher
 * under the supervisor job given here, unless a caller passes a different context.
 */
class NrtsEventHandlerImpl internal constructor(

    private val context: Context,
    override val coroutineContext: CoroutineContext =
        Dispatchers.IO + SupervisorJob()
            + CoroutineName("SocialNrtsEventHandlerImpl")

) : NrtsEventHandler, CoroutineScope {

    /**
     * Set to true only in initialize and never reset, so once initialized the handler accepts
     * events for the rest of its life.
     */
    private var initialized = false
    /**
     * These collaborators are set together in initialize; the handlers reach them through safe
     * calls, so a null one just skips its step.
     */
    private var userAgent: UserAgent? = null
    private var databaseApi: SocialDatabaseEventsApi? = null
    private var relationshipSender: RelationshipSender? = null

    private val tag = "nf_SocialNrtsEventHandlerImpl"
    /**
     * Lazy, so the collector is built only when metrics are enabled and the first event with a
     * payload arrives.
     */
    private val metricsCollector: MetricsCollector by lazy { SocialMetricsCollector.create(context) }

    override fun initialize(userAgent: UserAgent,
                            databaseApi: SocialDatabaseEventsApi,
                            relationshipSender: RelationshipSender) {
        initialized = true
        this.userAgent = userAgent
        this.databaseApi = databaseApi
        this.relationshipSender = relationshipSender
    }

    override fun onNrtsEvent(topic: String, event: NrtsTopicEvent) {
        if (!initialized) {
            Log.e(tag, "Not initialized,$topic, $event")
            return
        }

        // Runs before the payload is validated, so events later dropped for missing ids or a
        // profile mismatch are still collected.
        if (SocialMetricsConfig.isMetricsCollectorEnabled) (event as? NrtsTopicEvent.WithPayload)?.payload()?.json()?.let {
            metricsCollector.collect(it)
        }

        // Null when the event has no payload or lacks targetPlayerId or playerId, and then the
        // event is ignored.
        val eventData = getNrtsEventData(topic, event)?: return

        // The first event type whose topic name appears in the incoming topic is handled.
        val socialEvent = NrtsEvent.values().find { topic.contains(it.topicName()) }

        // With no current profile the event is dropped without logging.
        val profile = userAgent?.getCurrentProfile()?:return

        // Events addressed to another player are only logged, e.g. targetPlayerId "B" while the
        // current profile's ucid is "A".
        if (profile.ucid != eventData.targetPlayerId) Log.d(tag, "got nrtsEvent for wrong profile")
        else {
            when(socialEvent) {
                NrtsEvent.NRTS_TOPIC_BLOCKED -> handleBlockedEvent(
                    profile.ucid, socialEvent, eventData)
                NrtsEvent.NRTS_TOPIC_UNBLOCKED -> handleUnBlockedEvent(
                    profile.ucid, socialEvent, eventData)
                NrtsEvent.NRTS_TOPIC_INVITE_RECEIVED -> handleInviteReceivedEvent(
                    profile.ucid, socialEvent, eventData)
                NrtsEvent.NRTS_TOPIC_INVITE_ACCEPTED -> handleInviteAcceptedEvent(
                    profile.ucid, socialEvent, eventData)
                NrtsEvent.NRTS_TOPIC_INVITE_WITHDRAWN -> handleInviteWithdrawnEvent(
                    profile.ucid, socialEvent, eventData)
                NrtsEvent.NRTS_TOPIC_FRIENDSHIP_REMOVED -> handleFriendshipRemovedEvent(
                    profile.ucid, socialEvent, eventData)
                // The cast cannot fail here, because getNrtsEventData returned non-null only for a
                // WithPayload event.
                NrtsEvent.NRTS_TOPIC_PRESENCE_EVENT -> handlePresenceEvent(
                    profile.ucid, socialEvent, eventData, event as NrtsTopicEvent.WithPayload)
                else -> Log.w(tag, "Unhandled topic: $socialEvent, $eventData")
            }
        }
    }

    private fun getNrtsEventData(
        topic: String,
        event: NrtsTopicEvent
    ): NrtsEventData? {
        val topicEvent = event as? NrtsTopicEvent.WithPayload ?: return null
        val eventData = topicEvent.payload().json()
        Log.d(tag, "getNrtsEventData: $eventData")

        // targetTopic falls back to the incoming topic, and updatedAt falls back to the current
        // clock time when the payload omits it.
        val targetTopic = eventData.optString("targetTopic", topic)
        val targetPlayerId = eventData.optString("targetPlayerId")
        val playerId = eventData.optString("playerId")
        val updatedAt = eventData.optLong("updatedAt", TimeSource.now())

        // optString yields an empty string for a missing key, so a payload without either id
        // produces no event data.
        return if (targetPlayerId.isEmpty()) null
               else if (playerId.isEmpty()) null
               else NrtsEventData(targetTopic, targetPlayerId, playerId, updatedAt)
    }

    private fun handleBlockedEvent(
        ucid: String,
        socialEvent: NrtsEvent?,
        eventData: NrtsEventData
    ) {
        Log.d(tag, "handleBlockedEvent: socialEvent: $socialEvent, eventData: $eventData")
        launch {
            // The elvis branch runs clearRelationship when databaseApi is null or the update call
            // returns null.
            databaseApi?.updateOnNrtsRelationEvent(
                ucid,
                eventData.playerId,
                SocialRelationship.BLOCKED
            )?:relationshipSender?.clearRelationship()
        }
    }

    private fun handleUnBlockedEvent(
        ucid: String,
        socialEvent: NrtsEvent?,
        eventData: NrtsEventData
    ) {
        Log.d(tag, "handleUnBlockedEvent: socialEvent: $socialEvent, eventData: $eventData")
        launch {
            databaseApi?.updateOnNrtsRelationEvent(
                ucid,
                eventData.playerId,
                SocialRelationship.NONE
            )?:relationshipSender?.clearRelationship()
        }
    }

    private fun handleInviteReceivedEvent(
        ucid: String,
        socialEvent: NrtsEvent?,
        eventData: NrtsEventData
    ) {
        Log.d(tag, "handleInviteReceivedEvent: socialEvent: $socialEvent, eventData: $eventData")
        launch {
            // let is called without a safe call, so a null sender gives a null response and the
            // relationship is stored as an incoming invite. If the sender returns a response with
            // no error, nothing is written. confirmRelationship runs only when the database update
            // returns non-null.
            relationshipSender?.sendRelationship(eventData.playerId).let { response ->
                if (response==null || response.error!=null) databaseApi?.updateOnNrtsRelationEvent(
                    ucid,
                    eventData.playerId,
                    SocialRelationship.INCOMING_INVITE
                )?.also { relationshipSender?.confirmRelationship() }
            }
        }
    }

    private fun handleInviteAcceptedEvent(
        ucid: String,
        socialEvent: NrtsEvent?,
        eventData: NrtsEventData
    ) {
        Log.d(tag, "handleInviteAcceptedEvent: socialEvent: $socialEvent, eventData: $eventData")
        launch {
            // The send result is ignored and the two calls run one after the other in the same
            // coroutine, so CONNECTED is written even if sending fails.
            relationshipSender?.sendRelationship(eventData.playerId)
            databaseApi?.updateOnNrtsRelationEvent(ucid, eventData.playerId, SocialRelationship.CONNECTED)
        }
    }

    private fun handleInviteWithdrawnEvent(
        ucid: String,
        socialEvent: NrtsEvent?,
        eventData: NrtsEventData
    ) {
        Log.d(tag, "todo handleInviteWithdrawnEvent: $eventData")
    }

    private fun handleFriendshipRemovedEvent(
        ucid: String,
        socialEvent: NrtsEvent?,
        eventData: NrtsEventData
    ) {
        Log.d(tag, "handleFriendshipRemovedEvent: socialEvent: $socialEvent, eventData: $eventData")
        launch {
            // As with an accepted invite, the relationship is sent first and the stored
            // relationship is then reset to NONE whatever the send returns.
            relationshipSender?.sendRelationship(eventData.playerId)
            databaseApi?.updateOnNrtsRelationEvent(ucid, eventData.playerId, SocialRelationship.NONE)
        }
    }

    private fun handlePresenceEvent(
        ucid: String,
        socialEvent: NrtsEvent?,
        eventData: NrtsEventData,
        topicData: NrtsTopicEvent.WithPayload
    ) {
        Log.d(tag, "handlePresenceEvent: topicData: $topicData, eventData: $eventData")
        // Only the exact string "ONLINE" counts as online; any other value, including a missing
        // key, maps to OFFLINE.
        val isOnline = topicData.payload().json()
            .optString("presenceState") == "ONLINE"
        val presenceStatus = if (isOnline) PresenceStatus.ONLINE else PresenceStatus.OFFLINE
        val apiGameid = topicData.payload().json().optString("gameId")
        // A missing or non-numeric gameId becomes null, e.g. "42" gives 42 and "" gives null.
        val gameId: Int? = apiGameid.toIntOrNull()
        launch {
            // The relationship is sent only when databaseApi is null or the presence update
            // returns null.
            databaseApi?.updateOnNrtsPresenceEvent(
                ucid, eventData.playerId, presenceStatus, eventData.updatedAt, gameId)
                ?:relationshipSender?.sendRelationship(eventData.playerId)
        }
    }

    /**
     * Holds the fields parsed from one payload, with equality over all four values; targetTopic is
     * exposed to Java as a plain field.
     */
    class NrtsEventData(
        @JvmField val targetTopic: String,
        val targetPlayerId: String,
        val playerId: String,
        val updatedAt: Long
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NrtsEventData) return false
            // Fields are compared in declaration order, and the first difference returns false.
            val metric = other
            if (targetTopic != metric.targetTopic) return false
            if (targetPlayerId != metric.targetPlayerId) return false
            if (playerId != metric.playerId) return false
            if (updatedAt != metric.updatedAt) return false
            return true
        }

        /**
         * Combines the same four fields as equals with the multiplier 31, so equal instances
         * always hash alike.
         */
        override fun hashCode(): Int {
            var result = targetTopic.hashCode()
            result = 31 * result + targetPlayerId.hashCode()
            result = 31 * result + playerId.hashCode()
            result = 31 * result + updatedAt.hashCode()
            return result
        }

        override fun toString(): String {
            return "putMetric(CompositeMetrics=$targetTopic, putMetric=$targetPlayerId, set=$playerId, getMetric=$updatedAt)"
        }


    }
}
