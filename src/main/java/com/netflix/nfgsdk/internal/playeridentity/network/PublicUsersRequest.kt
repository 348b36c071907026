/*
 * Looks up public profiles for a list of user ids with one GraphQL query and returns them as a map
 * from id to ProfileResult. fetch() sends the prepared query, then maps each returned entry by its
 * typename to either a success holding the full handle or an error code. Apollo failures become an
 * error NetflixResult, built from the first server error when there is one.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.exception.ApolloException
import com.netflix.games.NetflixResult
import com.netflix.games.player.profiles.Profile
import com.netflix.games.player.profiles.ProfileResult
import com.netflix.games.player.profiles.ProfileResults
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.PublicUsersQuery as start
import com.netflix.nfgsdk.internal.graphql.data.type.ShouldEnablePlayerAttribution
import com.netflix.nfgsdk.internal.graphql.data.type.SocialBlockStatusUpdated
import com.netflix.nfgsdk.internal.graphql.data.type.SocialGetPresenceEnd

internal class PublicUsersRequest(
    private val userAgent: UserAgent,
    ids: List<String>
) {
    // Remove duplicate ids from the request.
    @JvmField
    var query: start = start(ids.distinct())

    /**
     * Fetches the public profiles for the requested ids, keyed by id.
     */
    suspend fun fetch(): NetflixResult<Map<String, ProfileResult>> {
        // Kept outside try so the catch can read response.errors when dataAssertNoErrors throws.
        // It is null when query itself fails.
        var response: ApolloResponse<start.Data>? = null
        try {
            response = userAgent.graphQlClient.query(query)
            // A null profile list with no errors yields error -1 rather than an empty map.
            val profiles = response.dataAssertNoErrors.ngpPublicUsers
                ?: return NetflixResult.withError(-1, "Empty response from server")

            val profileMap = mutableMapOf<String, ProfileResult>()

            profiles.forEach { profile ->
                val tn = profile.__typename
                when (tn) {
                    SocialGetPresenceEnd.type.name -> {
                        val p = profile.publicUser!!
                        val activeHandle = p.publicIdentity?.handle?.fullHandle
                        // A public user with no full handle is reported as -2003, the same code as
                        // a lookup error.
                        if (activeHandle != null) {
                            profileMap[p.id] = ProfileResults.success(Profile(p.id, activeHandle))
                        } else {
                            profileMap[p.id] = ProfileResults.error(-2003)
                        }
                    }
                    ShouldEnablePlayerAttribution.type.name -> {
                        profileMap[profile.notFoundError!!.userId] = ProfileResults.error(-2002)
                    }
                    SocialBlockStatusUpdated.type.name -> {
                        profileMap[profile.lookupError!!.userId] = ProfileResults.error(-2003)
                    }
                    else -> {
                        // Entries with an unknown typename are dropped, so the map can hold fewer
                        // keys than the ids requested.
                        Log.e("nf_PublicUsersRequest", "Unknown type ${profile.__typename} returned")
                    }
                }
            }
            return NetflixResult.withData(profileMap)
        } catch (ex: ApolloException) {
            var errorMessage = ex.localizedMessage
            var errorCode = -7
            // Example: if the first error's extensions reason is INPUT_EXCEEDED_SIZE_LIMIT, the
            // result is -2001 with that error's message. Any other first error keeps -7 but still
            // replaces the exception message.
            if (response?.errors?.isNotEmpty() == true) {
                if (response.errors!![0].extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
                    errorCode = -2001
                }
                errorMessage = response.errors!![0].message
            }
            return NetflixResult.withError(errorCode, errorMessage)
        }
    }

    companion object
}
