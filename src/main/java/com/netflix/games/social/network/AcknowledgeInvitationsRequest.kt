/*
 * Builds the acknowledgement mutation once, at construction, from each entry's ucid, and
 * acknowledge() sends it through the graphQL client. The returned union type, or any Apollo
 * exception, is mapped into a NetflixResult. On success the caller gets back the same entries it
 * passed in.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeInvitationMutation as AcknowledgeInvitationsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeSocialDB as InvitationAckFailed
import com.netflix.nfgsdk.internal.graphql.data.type.InvitationAckInput
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementEventEnd as InvitationAckRejected
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDelayedDelivery as InvitationsAcknowledged
import java.time.Instant

/**
 * Sends a graphQL mutation acknowledging the invitations of the given player entries,
 * each stamped with the current time.
 */
internal class AcknowledgeInvitationsRequest internal constructor(
    private val metrics: GraphQLClient,
    private val entries: List<SocialPlayerEntry>
) {
    /**
     * Instant.now() runs once per entry while the object is being built, so the timestamps record
     * construction time rather than send time, and they can differ slightly between entries.
     */
    private val request = AcknowledgeInvitationsMutation(entries.map { entry ->
        InvitationAckInput(
            ucid = entry.ucid,
            timestamp = Optional.Present(Instant.now().toString())
        )
    })

    suspend fun acknowledge(): NetflixResult<List<SocialPlayerEntry>> {
        // Declared outside the try so the catch can still read server errors from a response that
        // arrived but failed dataAssertNoErrors; it stays null if mutate itself threw.
        var resp: ApolloResponse<AcknowledgeInvitationsMutation.Data>? = null
        return try {
            resp = metrics.mutate<AcknowledgeInvitationsMutation.Data>(request)
            val result = resp.dataAssertNoErrors.ngpSocialAcknowledgeInvitation()
            when (result.typename()) {
                InvitationsAcknowledged.type.name -> NetflixResult.withData(entries)
                // Both failure types share one branch, which tries each error member's
                // developerMessage in turn before falling back to fixed text.
                InvitationAckFailed.objectType.name,
                InvitationAckRejected.type.name ->
                    NetflixResult.withError(
                        -1,
                        result.onAcknowledgeNotificationError()?.developerMessage()
                            ?: result.onNGPSocialError()?.developerMessage() ?: "Failed to acknowledge invitation"
                    )
                else -> {
                    NetflixResult.withError(-1, "Unknown type: ${result.typename()} returned")
                }
            }
        } catch (e: ApolloException) {
            // A network failure gives -7 and any other Apollo exception gives -1.
            val code = if (e is ApolloNetworkException) -7 else -1
            var error = e.localizedMessage
            val errors = resp?.errors
            if (!errors.isNullOrEmpty()) {
                error = errors[0].message
            }
            NetflixResult.withError(code, error)
        }
    }
}
