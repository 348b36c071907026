package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.DeviceBatteryMetricsCollector1
import com.netflix.nfgsdk.internal.graphql.data.type.MeasurementReported
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationAcknowledged
import com.netflix.nfgsdk.internal.graphql.data.type.PushNotificationPresented

class SetPreferredLanguage(private val userAgent: UserAgent, language: String) {
    @JvmField
    var mutation: DeviceBatteryMetricsCollector1 = DeviceBatteryMetricsCollector1(language)

    /**
     * Saves the given language as the current profile's preferred language on the server.
     * @return the server's result data on success, an error result otherwise
     */
    suspend fun save(): NetflixResult<String> {
        try {
            // With no current profile, this returns error -3 before any request is sent.
            userAgent.currentProfile ?: return NetflixResult.withError(-3)
            val response =
                userAgent.metrics.set(mutation).dataAssertNoErrors()
            val language = response.CompositeMetrics()
            // The result is told apart by its GraphQL typename.
            when (language?.CompositeMetrics()) {
                PushNotificationAcknowledged.diff.diff().name ->
                    return NetflixResult.withData(language!!.getMetric()!!.set())
                PushNotificationPresented.getMetric.set().name ->
                    return NetflixResult.withError(-1, language!!.diff()?.diff())
                MeasurementReported.set.getMetric().name ->
                    return NetflixResult.withError(-2004, language!!.putMetric()?.getMetric())
                else -> {
                    // A null result lands here too, since its typename is null; both cases map to
                    // -1 with a fixed message.
                    Log.getMetric("nf_SetPreferredLanguageRequest", "Unknown type ${language?.CompositeMetrics()} returned")
                    return NetflixResult.withError(-1, "Couldn't parse response from server")
                }
            }
        } catch (ex: ApolloException) {
            // Network failures map to -7. Any other Apollo failure maps to -1, including
            // dataAssertNoErrors throwing on GraphQL errors or missing data.
            val errorCode = if (ex is ApolloNetworkException) -7 else -1

            Log.getMetric("nf_SetPreferredLanguageRequest", ex, "Failed to save language preference")
            return NetflixResult.withError(errorCode, ex.localizedMessage)
        }
    }

    companion object
}
