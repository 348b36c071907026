/*
 * Saves a preferred language for the current profile through a GraphQL mutation built once at
 * construction. save() returns -3 without sending anything when there is no current profile.
 * Otherwise it sends the mutation and maps the result by its typename to the stored language or to
 * an error code. Apollo failures become -7 for network errors and -1 for the rest.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.games.NetflixResult
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageMutation as DeviceBatteryMetricsCollector1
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
            // Only checks that a profile exists; the profile itself is not passed to the mutation.
            userAgent.getCurrentProfile() ?: return NetflixResult.withError(-3)
            val response =
                userAgent.graphQlClient.mutate(mutation).dataAssertNoErrors
            val language = response.savePreferredLanguage
            // The result is told apart by its GraphQL typename.
            when (language?.__typename) {
                // Success returns preferredLanguageForGame as given back by the server.
                PushNotificationAcknowledged.type.name ->
                    return NetflixResult.withData(language!!.success!!.preferredLanguageForGame)
                PushNotificationPresented.type.name ->
                    return NetflixResult.withError(-1, language!!.error?.description)
                // An invalid-language result maps to -2004 with its description, which may be
                // null.
                MeasurementReported.type().name ->
                    return NetflixResult.withError(-2004, language!!.invalidError?.description)
                else -> {
                    Log.e("nf_SetPreferredLanguageRequest", "Unknown type ${language?.__typename} returned")
                    return NetflixResult.withError(-1, "Couldn't parse response from server")
                }
            }
        } catch (ex: ApolloException) {
            // Only ApolloException is caught here, so any other exception leaves save() as thrown.
            val errorCode = if (ex is ApolloNetworkException) -7 else -1

            Log.e("nf_SetPreferredLanguageRequest", ex, "Failed to save language preference")
            return NetflixResult.withError(errorCode, ex.localizedMessage)
        }
    }

    companion object
}
