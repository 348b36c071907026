/*
 * Sends a social update mutation built from a SocialUpdate and maps the reply to a NetflixResult.
 * On success the result holds the update's own id, and otherwise it holds an error code.
 */
package com.netflix.games.social.network

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.games.social.ui.models.SocialUpdate
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.SocialUpdateMutation
import com.netflix.nfgsdk.internal.graphql.data.type.SocialUpdateInput

class SocialUpdateRequest(
    private val client: GraphQLClient,
    private val source: SocialUpdate,
    label: String?
) {
    // Always null, so the input leaves this field absent.
    private val settingId: String? = null

    suspend fun execute(): NetflixResult<SocialOperationResult> {
        return try {
            // presentIfNotNull turns each null field into Absent, so the input carries only the
            // fields the SocialUpdate actually sets.
            val response = client.mutate(
                SocialUpdateMutation(
                    SocialUpdateInput(
                        name = Optional.presentIfNotNull(source.name),
                        settingId = Optional.presentIfNotNull(settingId),
                        description = Optional.presentIfNotNull(source.description),
                        image = Optional.presentIfNotNull(source.image),
                        url = Optional.presentIfNotNull(source.url)
                    )
                )
            )

            // dataAssertNoErrors may throw when the reply has errors, and an ApolloException
            // thrown here is caught below.
            val data = response.dataAssertNoErrors
            val metrics = data.result

            // The cases are checked in order. A missing result gives -1, a status of exactly true
            // gives success, and a false or null status gives -6401 with no message.
            when {
                metrics == null -> NetflixResult.withError(
                    -1,
                    "Empty response from server"
                )

                metrics.status.success == true -> {
                    // The id returned is the one from the SocialUpdate passed in, not one read
                    // from the reply.
                    SocialResults.success(source.id)
                }

                else -> {
                    SocialResults.failure(-6401, null)
                }
            }
        } catch (e: ApolloException) {
            // Network failures give -7, and any other Apollo failure gives -1.
            NetflixResult.withError(if (e is ApolloNetworkException) -7 else -1, e.localizedMessage)
        }
    }
}
