/*
 * Fetches one section by its edge id. It builds the query from the two given values and two
 * variables taken from the provider, then runs it through the client with the id, which may be
 * null. Finally it unwraps the nested response down to the section fragment.
 */
package com.netflix.games.discovery.request

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionData as SectionFragment
import com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery as SectionEdgeByIdQuery
import com.netflix.nfgsdk.internal.graphql.impl.QueryInputProvider as QueryVariables

class SectionEdgeRequest(
    private val id: String?,
    private val client: com.netflix.nfgsdk.internal.graphql.client.GraphQLClient,
    private val metricsProvider: QueryVariables,
    private val firstValue: String,
    private val secondValue: String?
) {

    companion object : com.netflix.mediaclient.LogTag("RequestPinotSectionEdgeByIdQuery")

    suspend fun fetch(): SectionFragment {
        /**
         * The arguments are positional: the nullable secondValue goes first and firstValue second,
         * so swapping them changes which query variable each one fills.
         */
        val query = SectionEdgeByIdQuery(
            secondValue,
            firstValue,
            metricsProvider.primaryVariable(),
            metricsProvider.secondaryVariable()
        )
        val response = client.execute(query, id)
        /**
         * Any null along data, the edge, its fragment, node or section throws
         * ApolloException, so callers get a fragment or an exception, never null.
         */
        return response.data?.pinotSectionEdgeById?.pinotSectionEdgeFragment?.node?.section ?: throw ApolloException("No data found in response")
    }
}
