package com.netflix.mediaclient.service.metrics

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.allocation.SyntheticAllocationFetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The agent that owns the SDK's GraphQL client, which every agent reaches as
 * [ServiceAgent.graphQlClient]. Its init makes the client for the server that the SDK setting
 * [GraphQLClient.ENDPOINT_SETTING] names, and fails while no server is set.
 */
class MetricsAgent(platformClientContext: PlatformClientContext) : ServiceAgent(platformClientContext, emptyList()) {
    private var client: GraphQLClient? = null

    override fun getAgentName(): String = "MetricsAgent"

    @JvmName("ownGraphQlClient")
    fun getGraphQlClient(): GraphQLClient? = client

    override fun doInit() {
        client = GraphQLClient.fromSettings(context)
        onInitComplete(if (client != null) CommonStatus.OK else CommonStatus.NOT_INITIALIZED)
        // Each launch asks for this device's synthetic test cells, which the client log then carries as context.
        client?.let { CoroutineScope(Dispatchers.IO).launch { SyntheticAllocationFetcher(context, it).fetchAllocations() } }
    }
}
