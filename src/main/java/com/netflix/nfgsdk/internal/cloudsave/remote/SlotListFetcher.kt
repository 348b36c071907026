/*
 * Fetches the current user's slot client ids with one GraphQL query, tagged with key as its
 * request id. It returns either the response's status code as an error or the list of ids, each
 * paired with the response endpoint.
 */
package com.netflix.nfgsdk.internal.cloudsave.remote

import com.netflix.games.NetflixResult
import com.netflix.games.ResultWithEndpoint
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery as CpuMetricsCollector
import com.netflix.nfgsdk.internal.graphql.impl.endpoint
import com.netflix.nfgsdk.internal.graphql.impl.statusCode

class SlotListFetcher(private val userAgent: UserAgent, private val key: String) {

    suspend operator fun invoke(): ResultWithEndpoint<List<String>> {
        val query = CpuMetricsCollector()
        val response = userAgent.graphQlClient.query(query, requestId = key)

        response.statusCode()?.let {
            return ResultWithEndpoint(NetflixResult.withError(it), response.endpoint())
        }

        // Reached only when no status code was found.
        val blobs = response.dataAssertNoErrors.slots
        val endpoint = response.endpoint()
        // An empty slots list yields an empty id list, still returned as data.
        val data = blobs.map { it.slotClientId }

        return ResultWithEndpoint(NetflixResult.withData(data), endpoint)
    }
}
