package com.netflix.games.social.store

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.games.social.metrics.SocialMappings
import com.netflix.games.social.ui.models.SocialProfile
import java.util.UUID

/**
 * The client log of a social list, under one [sessionId] for the list's screen: the players and buttons selected
 * and the lists shown go to the client log as selections and presentations.
 */
class SocialStore(val sessionId: String = UUID.randomUUID().toString()) {
    fun onPlayerSelected(sessionId: String, playerId: String, position: Int, listType: String, trackingInfo: TrackingInfo?) =
        Logger.logEvent(Selected(AppView.connectedPlayer, null, CommandValue.SelectCommand, trackingInfo))

    fun onAddFriendClick(sessionId: String, playerId: String, position: Int, trackingInfo: TrackingInfo?) =
        Logger.logEvent(Selected(AppView.outgoingFriendRequest, null, CommandValue.SendFriendRequestCommand, trackingInfo))

    /** [player] is the selected player's view, as [ClModels.toCl] names it, selected from [appView]. */
    fun onCommonPlayerSelected(sessionId: String, appView: AppView, player: AppView, position: Int, trackingInfo: TrackingInfo?) =
        Logger.logEvent(Selected(player, appView, CommandValue.SelectCommand, trackingInfo))

    fun onDeclineInviteClick(sessionId: String, playerId: String, position: Int, trackingInfo: TrackingInfo?) =
        Logger.logEvent(Selected(AppView.incomingFriendRequest, null, CommandValue.DeclineFriendRequestCommand, trackingInfo))

    fun onAcceptInviteClick(sessionId: String, playerId: String, position: Int, trackingInfo: TrackingInfo?) =
        Logger.logEvent(Selected(AppView.incomingFriendRequest, null, CommandValue.AcceptFriendRequestCommand, trackingInfo))

    fun onListImpression(listId: String, trackingInfo: TrackingInfo?) =
        Logger.logEvent(Presented(AppView.gameSocialFriendsList, false, trackingInfo))
}

/** A social player as the client log names them: the view of their relationship to the signed-in player. */
object ClModels {
    fun toCl(player: SocialProfile): AppView = SocialMappings.relationshipToAppView(player.relationship)
}
