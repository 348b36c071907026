package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/**
 * One of the platform's services, kept by name in the [AgentRegistry] and started by the platform
 * with [ServiceAgent.initialize]; it reports ready or failed once its init ends.
 */
interface Agent {
    fun getAgentName(): String

    /** The SDK's GraphQL client, which the platform's MetricsAgent owns. */
    val graphQlClient: GraphQLClient

    fun getPlatformClientContext(): PlatformClientContext

    fun getDependencies(): List<String>

    /** Marks one named dependency as up; true once every dependency is. */
    fun onDependencyInitialized(dependency: String): Boolean

    fun isInitCalled(): Boolean

    fun isInitSucceeded(): Boolean

    /** Calls back once the init ends, or at once when it already has. */
    fun addAgentReadyListener(listener: AgentReadyListener<in Agent>)
}
