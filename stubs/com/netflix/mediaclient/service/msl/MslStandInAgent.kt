// STAND-IN for the MSL agent (src/main/java/.../service/msl/MslAgent.kt), which stays out of the build: its strings
// are hidden and the MSL core library it runs on stands nowhere. The MSL layer holds the device's and the profiles'
// message-security credentials, which come from key exchanges with the server; this stand-in exchanges no keys.
// Its store of user credentials keeps, in memory, the user id of the sign-in and a marker of a user-id token for
// each profile that a sign-in or an online profile switch registered (what MSL's token store would hold after
// those exchanges); its master token is random bytes made at its init, which the games stand-in takes as it takes
// any master token. Its requests go through the platform's GraphQL client, as every agent's do.
package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

class MslStandInAgent(platformClientContext: PlatformClientContext) :
    ServiceAgent(platformClientContext, emptyList()), MslService {
    private val masterToken = ByteArray(32).also(SecureRandom()::nextBytes)
    private val userIdTokens = ConcurrentHashMap.newKeySet<String>()

    @Volatile
    private var currentUserId: String? = null

    override val userId: String? get() = currentUserId

    override fun getAgentName(): String = "MSLAgent"

    override fun doInit() {
        onInitComplete(CommonStatus.OK)
    }

    override fun isProfileKnown(profileId: String?): Boolean = profileId != null && hasUserIdToken(profileId)

    override fun onLogout() {
        userIdTokens.clear()
        currentUserId = null
    }

    override fun getMasterToken(): ByteArray = masterToken

    override fun setUserId(userId: String?) {
        currentUserId = userId
    }

    override fun changeUserId(oldUserId: String, newUserId: String) {
        userIdTokens.remove(oldUserId)
        userIdTokens.add(newUserId)
        if (currentUserId == oldUserId) currentUserId = newUserId
    }

    override fun hasUserIdToken(profileId: String): Boolean = profileId in userIdTokens

    override fun registerProfile(userId: String?, profileId: String) {
        userIdTokens.add(profileId)
    }

    override fun getMslContext(): GraphQLClient = graphQlClient
}
