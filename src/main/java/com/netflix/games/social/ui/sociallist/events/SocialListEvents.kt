/*
 * Declares the UI events a social list sends to its handler and the client-log events that record
 * taps and impressions. Most player actions carry only the player's id. Accept, decline, invite
 * and unblock add a resetOnSuccess flag that defaults to false. The dismiss events say whether the
 * sheet was dismissed and can carry a follow-up event.
 */
package com.netflix.games.social.ui.sociallist.events

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.models.PlayerReport as PlayerSummary
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.mediaclient.ui.common.compose.ClEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent

/** What the player does on a social list: the actions on a player and the sheets that open and close. */
sealed interface SocialListUiEvent : UiEvent {
    /**
     * resetOnSuccess is only carried here, so its effect is up to whichever handler receives the
     * event.
     */
    data class AcceptInvite(val playerId: String, val resetOnSuccess: Boolean = false) : SocialListUiEvent
    data class DeclineInvite(val playerId: String, val resetOnSuccess: Boolean = false) : SocialListUiEvent
    data object ClearError : SocialListUiEvent
    data class SendFriendInvite(val playerId: String, val resetOnSuccess: Boolean = false) : SocialListUiEvent
    data class RemoveFriend(val playerId: String) : SocialListUiEvent
    data class LoadPlayerDetail(val playerId: String) : SocialListUiEvent
    data class RefreshPlayerDetail(val playerId: String) : SocialListUiEvent
    /**
     * nextEvent may be any UiEvent, unlike DismissReportConfirmation, whose follow-up must be a
     * SocialListUiEvent.
     */
    data class DismissPlayerDetail(val dismissed: Boolean, val nextEvent: UiEvent? = null) : SocialListUiEvent
    /**
     * Keyed by player and action, matching the actionStates map from player id to the state of
     * each action.
     */
    data class ClearActionState(val playerId: String, val action: SocialAction) : SocialListUiEvent
    /**
     * Carries an AppView, just as the block sheet's state pairs an AppView with the player's
     * profile.
     */
    data class ShowBlockConfirmation(val playerId: String, val view: AppView) : SocialListUiEvent
    data class BlockPlayer(val playerId: String) : SocialListUiEvent
    data class DismissBlockConfirmation(val dismissed: Boolean, val nextEvent: UiEvent? = null) : SocialListUiEvent
    data class UnblockPlayer(val playerId: String, val resetOnSuccess: Boolean = false) : SocialListUiEvent
    data class ShowReportConfirmation(val playerId: String, val view: AppView) : SocialListUiEvent
    /**
     * PlayerSummary is PlayerReport under an import alias, so this carries only the reported
     * player's id.
     */
    data class ReportPlayer(val player: PlayerSummary) : SocialListUiEvent
    data class DismissReportConfirmation(val dismissed: Boolean, val nextEvent: SocialListUiEvent? = null) : SocialListUiEvent
}

/** The client-log events of a social list: a player's row or button selected at [position], the list shown. */
sealed interface SocialListClEvent : ClEvent {
    /**
     * position is where the row sits in its list, and listType names the list the row belongs to.
     */
    data class PlayerSelected(val playerId: String, val position: Int, val listType: String, val trackingInfo: TrackingInfo?) : SocialListClEvent
    data class AddFriendClick(val playerId: String, val position: Int, val trackingInfo: TrackingInfo?) : SocialListClEvent
    /**
     * Carries the whole SocialProfile, where every other selection event carries only the id.
     */
    data class CommonPlayerSelected(val player: SocialProfile, val position: Int, val trackingInfo: TrackingInfo?) : SocialListClEvent
    data class DeclineInviteClick(val playerId: String, val position: Int, val trackingInfo: TrackingInfo?) : SocialListClEvent
    data class AcceptInviteClick(val playerId: String, val position: Int, val trackingInfo: TrackingInfo?) : SocialListClEvent
    /**
     * Logged once for each list by listId, not for each row.
     */
    data class ListImpression(val listId: String, val trackingInfo: TrackingInfo?) : SocialListClEvent
}
