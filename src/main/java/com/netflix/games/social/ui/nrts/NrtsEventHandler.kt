package com.netflix.games.social.ui.nrts

import com.netflix.games.social.db.SocialDatabaseEventsApi
import com.netflix.mediaclient.service.nrts.topic.NrtsTopicEvent
import com.netflix.mediaclient.service.user.UserAgent

/** Turns the social NRTS topics' events into changes of the social database. */
interface NrtsEventHandler {
    fun initialize(userAgent: UserAgent, databaseApi: SocialDatabaseEventsApi, relationshipSender: RelationshipSender)

    fun onNrtsEvent(topic: String, event: NrtsTopicEvent)
}
