package com.netflix.games.social.ui.agent

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialDatabaseManager
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.games.social.network.CoreStatsRequest
import com.netflix.games.social.network.MetricsFetcher
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.network.SocialResults
import com.netflix.games.social.ui.players.AcceptInviteRequestStep
import com.netflix.games.social.ui.players.BlockPlayerRequestStep
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpFriendshipRejectInvitationMutation
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingQuery
import com.netflix.nfgsdk.internal.graphql.data.type.RejectInvitationInput

// The members the social agent calls under its own names, each handing on to the one that does the work.

internal val UserAgent.currentPlayerId: String? get() = getCurrentPlayerId()
internal val UserAgent.currentProfileGuid: String? get() = getCurrentProfileGuid()
internal val UserAgent.isCurrentProfileActivated: Boolean get() = isCurrentProfileActivated()
internal val UserAgent.isUserLoggedIn: Boolean get() = isUserLoggedIn()
internal val UserAgent.currentProfile get() = getCurrentProfile()

/** The GraphQL client that the player's requests go through. */
internal fun UserAgent.getMetrics(): GraphQLClient = graphQlClient

/** A privacy setting as the agent reads it: its name and its scope. */
internal val NpgPrivacySettingQuery.Setting.key: String get() = id
internal val NpgPrivacySettingQuery.Setting.value get() = scope

/** The stored entry of [playerId] for the signed-in player of [agent]. */
internal suspend fun SocialDatabaseManager.getPlayerEntry(agent: UserAgent, playerId: String): SocialPlayerEntry? =
    agent.getCurrentPlayerId()?.let { getSocialPlayerEntry(it, playerId) }

internal suspend fun SocialDatabaseManager.onFriendRequestSent(entry: SocialPlayerEntry) = invitePlayer(entry)
internal suspend fun SocialDatabaseManager.onFriendRequestAccepted(entry: SocialPlayerEntry) = acceptIncomingInvite(entry)
internal suspend fun SocialDatabaseManager.onFriendRequestDeclined(entry: SocialPlayerEntry) = rejectPlayerInvite(entry)
/** A withdrawn invitation leaves no relationship, as a removed friendship does. */
internal suspend fun SocialDatabaseManager.onFriendRequestCancelled(entry: SocialPlayerEntry) = removeFriendship(entry)
internal suspend fun SocialDatabaseManager.onFriendRemoved(entry: SocialPlayerEntry) = removeFriendship(entry)
internal suspend fun SocialDatabaseManager.onPlayerBlocked(entry: SocialPlayerEntry) = blockPlayer(entry)

/** Adds [playerId] as a friend (an invitation that they accept). */
internal suspend fun GraphQLClient.sendFriendRequest(playerId: String) = MetricsFetcher(this, playerId).execute()

internal suspend fun GraphQLClient.acceptFriendRequest(playerId: String) = AcceptInviteRequestStep()(this, playerId)

internal suspend fun GraphQLClient.removeFriend(playerId: String) = CoreStatsRequest(this, playerId).submit()

internal suspend fun GraphQLClient.blockPlayer(playerId: String) = BlockPlayerRequestStep()(this, playerId)

/**
 * Rejects the invitation that [playerId] sent (NgpFriendshipRejectInvitation): -6105 when there is no such
 * invitation, -6106 for the server's error, -7 for a transport failure.
 */
internal suspend fun GraphQLClient.declineFriendRequest(playerId: String): NetflixResult<SocialOperationResult> = try {
    val result = mutate(NgpFriendshipRejectInvitationMutation(RejectInvitationInput(playerId))).dataAssertNoErrors
        .ngpFriendship_rejectInvitation
    result.onNGPFriendship_RejectInvitationSuccess?.let { SocialResults.success(it.senderId ?: playerId) }
        ?: result.onNGPFriendship_InvitationNotFoundError?.let { SocialResults.error(-6105, it.description) }
        ?: SocialResults.error(-6106, result.onNGPFriendship_RejectInvitationError?.description)
} catch (e: ApolloException) {
    NetflixResult.withError(if (e is ApolloNetworkException) -7 else -1, e.localizedMessage)
}

/** No operation withdraws a sent invitation, so a cancel is refused (-1) and nothing is stored. */
internal suspend fun GraphQLClient.cancelFriendRequest(playerId: String): NetflixResult<SocialOperationResult> =
    SocialResults.error(-1, "withdrawing the invitation to $playerId is not supported")
