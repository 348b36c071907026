package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.deviceauth.api.MslProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/**
 * What the user agent and the other agents ask of the MSL agent (MslAgent, which implements it): whether MSL holds
 * credentials for a profile, to drop the user's MSL state on logout, its store of user credentials, and its requests.
 */
interface MslService : Agent, MslStore, MslProvider {
    fun isProfileKnown(profileId: String?): Boolean

    fun onLogout()

    /** The MSL master token (its CBOR encoding) that the device's key exchange gave, or null before one. */
    fun getMasterToken(): ByteArray?

    /** Keeps the profile [profileId] of the user [userId] with MSL, so requests can authenticate it. */
    fun registerProfile(userId: String?, profileId: String)

    /** Where the requests that MSL carries go: the platform's GraphQL client. */
    fun getMslContext(): GraphQLClient

    /** The MSL agent keeps the credential store itself. */
    override val mslStore: MslStore get() = this
}
