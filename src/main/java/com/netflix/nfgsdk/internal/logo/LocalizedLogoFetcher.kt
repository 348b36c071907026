package com.netflix.nfgsdk.internal.logo

import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.LocalizedNetflixGamesLogoQuery

/** Reads the address of the games logo in the player's language (LocalizedNetflixGamesLogo). */
class LocalizedLogoFetcher(private val graphQlClient: GraphQLClient) {
    /** The first logo artwork's address, or null when there is none or the query fails. */
    suspend fun fetch(): String? = try {
        graphQlClient.query(LocalizedNetflixGamesLogoQuery()).dataAssertNoErrors.globalAssets
            ?.firstNotNullOfOrNull { it?.artwork?.url }
    } catch (e: Exception) {
        Log.e(TAG, "fetch failed: $e")
        null
    }

    private companion object {
        const val TAG = "nf_LocalizedLogoFetcher"
    }
}
