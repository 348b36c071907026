/*
 * Builds and sends one games discovery home query. The section list capabilities tree, tagged with
 * listKey, becomes the sections input, the nullable pageKey goes in as it is, and the provider
 * supplies the discovery home and common inputs.
 */
package com.netflix.games.discovery.repository

import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.GamesSdkMenuPageQuery as PinotGamesDiscoveryHomeQuery
import com.netflix.nfgsdk.internal.graphql.data.type.DiscoveryCapabilitiesInput
import com.netflix.nfgsdk.internal.graphql.data.type.DiscoveryHomeSectionsInput
import com.netflix.nfgsdk.internal.graphql.impl.QueryInputProvider

/**
 * Requests the data for the games discovery home GraphQL query.
 *
 * @property listKey key sent with the section list capabilities
 * @property pageKey second variable of the query
 * @property requestId key passed to the GraphQL client with the query
 * @property client GraphQL query client
 * @property metric source of the remaining query variables
 */
class DiscoveryHomeQuery(
    private val listKey: String,
    private val pageKey: String?,
    private val requestId: String?,
    private val client: GraphQLClient,
    private val metric: QueryInputProvider,
) {

    /**
     * Sends the query and returns the requested data.
     *
     * @return the requested discovery home data
     * @throws ApolloException if the response has no data
     */
    suspend fun execute(): PinotGamesDiscoveryHomeQuery.Data {
        // The arguments are positional and must follow the order of the generated query
        // constructor. A null pageKey is passed on as null.
        val query = PinotGamesDiscoveryHomeQuery(
            sectionsInput(listKey),
            pageKey,
            metric.discoveryHomeInput(),
            metric.commonInput()
        )
        // Only a null data field raises the ApolloException; a present data object is returned as
        // it is, whatever its contents.
        return client.query(query, requestId).data ?: throw ApolloException("No data found in response")
    }

    companion object Request : LogTag("RequestPinotGamesDiscoveryHome") {
        private fun sectionsInput(
            listKey: String,
        ): DiscoveryHomeSectionsInput {
            // The capabilities are rebuilt for every query through
            // SectionListCapabilities.capabilities(), so each request carries a fresh tree.
            val capabilities = Optional.Present(
                DiscoveryCapabilitiesInput(Optional.Present(SectionListCapabilities.capabilities()))
            )
            return DiscoveryHomeSectionsInput(capabilities, listKey)
        }
    }

}
