/*
 * Acknowledges a batch of social player entries with a single GraphQL mutation that sends each
 * entry's ucid with a timestamp. The typename returned by the mutation chooses the outcome: error
 * types give -1, the success type returns the same entries, and any other type is reported as
 * unknown. Apollo exceptions give -1, or -7 for network failures, and prefer the first server
 * error's message.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.db.SocialPlayerEntry
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.AcknowledgeFriendMutation as UpdateStatEventsMutation
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeSocialDB as AcknowledgeError
import com.netflix.nfgsdk.internal.graphql.data.type.SummarizeSocialDB as AcknowledgeFailure
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDelayedDelivery as AcknowledgeSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.StatEventStarted as SendPushNotificationsInput
import java.time.Instant

class StatEventAcknowledger (
    private val client: GraphQLClient,
    private val entries: List<SocialPlayerEntry>
) {
    /**
     * Built at construction, so the timestamp is the construction time, and repeated acknowledge
     * calls resend the same value.
     */
    private val mutation = UpdateStatEventsMutation(entries.map { SendPushNotificationsInput(
            it.ucid,
            Optional.Present(Instant.now().toString())
        )
    })


    suspend fun acknowledge(): NetflixResult<List<SocialPlayerEntry>> {
        var response: ApolloResponse<UpdateStatEventsMutation.Data>? = null
        try {
            response = client.mutate(mutation)
            val mutator = response.dataAssertNoErrors.metric
            when (mutator.typename) {
                // Both aliases name the same type, so this branch matches one typename.
                AcknowledgeError.objectType.name, AcknowledgeFailure.objectType.name -> {
                    // The otherError message wins over error; fixed text is used when both are
                    // null.
                    val message: String? = mutator.otherError?.developerMessage ?: mutator.error?.developerMessage
                    return NetflixResult.withError(-1, message ?: "Failed to acknowledge friend")
                }
                // Success echoes back the input entries and reads no data from the response.
                AcknowledgeSuccess.type.name -> return NetflixResult.withData(entries)
                else -> return NetflixResult.withError(-1, "Unknown type: ${mutator.typename} returned")
            }
        }
        catch (e: ApolloException) {
            var errorCode = -1
            if (e is ApolloNetworkException) {
                errorCode = -7
            }
            var message: String? = e.localizedMessage
            val errors = response?.errors
            // Only the message comes from the first server error; the code stays -1 or -7.
            if (!errors.isNullOrEmpty()) message = errors[0].message
            return NetflixResult.withError(errorCode, message)
        }

    }
}
