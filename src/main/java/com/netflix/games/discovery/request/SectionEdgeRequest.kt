package com.netflix.games.discovery.request

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.nfgsdk.internal.graphql.data.fragment.SectionFragment
import com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeById as SectionEdgeByIdQuery

class SectionEdgeRequest(
    private val id: String?,
    private val client: com.netflix.nfgsdk.internal.graphql.client.GraphQLClient,
    private val metricsProvider: com.netflix.nfgsdk.internal.graphql.impl.QueryVariables,
    private val firstValue: String,
    private val secondValue: String?
) {

    companion object : com.netflix.mediaclient.LogTag("RequestPinotSectionEdgeByIdQuery")

    suspend fun fetch(): SectionFragment {
        /**
         * Arguments are passed as secondValue then firstValue, the reverse of the constructor
         * order.
         */
        val query = SectionEdgeByIdQuery(
            secondValue,
            firstValue,
            metricsProvider.primaryVariable(),
            metricsProvider.secondaryVariable()
        )
        val response = client.execute(query, id)
        /**
         * Any null along data, sectionEdge, fragment, node or sectionFragment throws
         * ApolloException, so callers get a fragment or an exception, never null.
         */
        return response.data?.sectionEdge?.sectionEdgeFragment?.node?.sectionFragment ?: throw ApolloException("No data found in response")
    }
}
