/*
 * Translates social-layer values into the headings, app-view identifiers and logging records used
 * by the UI and metrics code. Every function is stateless and is built on a `when` expression. All
 * of them except the availability branch have no `else`, so a new case in SocialRelationship, the
 * friends-section type or OnlineVisibilitySetting stops compilation until it is mapped here.
 */
package com.netflix.games.social.metrics

import com.netflix.cl.model.AppView
import com.netflix.cl.model.game.FriendshipStatus
import com.netflix.cl.model.game.PresenceStatus
import com.netflix.cl.model.game.SocialDbRecord
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.components.friends.PlayerListItemType as FriendsSection
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.PresenceState as PlayerAvailability
import com.netflix.games.social.ui.models.SocialProfile as PlayerModel

object SocialMappings {
    /**
     * Headings are hard-coded string literals, so changing the wording of a section means editing
     * this table.
     */
    fun displayTitle(metric: FriendsSection): String {
        return when (metric) {
            FriendsSection.IncomingInvite -> "Friend Requests"
            FriendsSection.MyFriend -> "Friends"
            FriendsSection.SuggestedFriend -> "Suggested Friends"
            FriendsSection.BlockedPlayer -> "Blocked Players"
        }
    }

    /**
     * Collapses the seven relationships into four views: NONE, SUGGESTED and OUTGOING_INVITE share
     * the outgoing-request view, and INCOMING_INVITE and MUTUAL_INVITE share the incoming-request
     * view.
     */
    fun relationshipToAppView(relationship: SocialRelationship): AppView {
        return when (relationship) {
            SocialRelationship.NONE -> AppView.outgoingFriendRequest
            SocialRelationship.SUGGESTED -> AppView.outgoingFriendRequest
            SocialRelationship.OUTGOING_INVITE -> AppView.outgoingFriendRequest
            SocialRelationship.INCOMING_INVITE -> AppView.incomingFriendRequest
            SocialRelationship.MUTUAL_INVITE -> AppView.incomingFriendRequest
            SocialRelationship.CONNECTED -> AppView.connectedPlayer
            SocialRelationship.BLOCKED -> AppView.blockPlayer
        }
    }

    /**
     * Builds one logging record for a player, with srcUCID in the first constructor slot and the
     * player's own ucid in the last. The relationship table matches
     * SocialMetricsLogger.summarizeSocialDb, so both must change together.
     */
    fun toSocialDbRecord(model: PlayerModel, srcUCID: String): SocialDbRecord {
        val relationship = when (model.relationship) {
            SocialRelationship.NONE -> FriendshipStatus.notConnected
            SocialRelationship.SUGGESTED -> FriendshipStatus.notConnected
            SocialRelationship.OUTGOING_INVITE -> FriendshipStatus.inviteSent
            SocialRelationship.INCOMING_INVITE -> FriendshipStatus.inviteReceived
            SocialRelationship.MUTUAL_INVITE -> FriendshipStatus.inviteReceived
            SocialRelationship.CONNECTED -> FriendshipStatus.connected
            SocialRelationship.BLOCKED -> FriendshipStatus.blocked
        }
        // Only Available counts as online; Away and every other state fall to notAvailable, and
        // because of the else branch a new availability value compiles without an update here.
        val presence = when (model.availability) {
            PlayerAvailability.Available -> PresenceStatus.online
            PlayerAvailability.Away -> PresenceStatus.notAvailable
            else -> PresenceStatus.notAvailable
        }
        return SocialDbRecord(
                srcUCID,
                relationship,
                model.handle,
                presence,
                model.ucid
        )
    }

    /**
     * Maps the chosen visibility setting to the app view of the button that selects it.
     */
    fun visibilityToAppView(setting: OnlineVisibilitySetting): AppView {
        return when (setting) {
            OnlineVisibilitySetting.ONLY_FRIENDS -> AppView.socialOnlineVisibilityFriendsOnlyButton
            OnlineVisibilitySetting.ONLY_YOU -> AppView.socialOnlineVisibilitySelfOnlyButton
        }
    }
}
