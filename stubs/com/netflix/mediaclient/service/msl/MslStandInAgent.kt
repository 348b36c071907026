// STAND-IN for the MSL agent (src/main/java/.../service/msl/MslAgent.kt), which stays out of the build: its strings
// are hidden and the MSL core library it runs on stands nowhere. The MSL layer holds the device's and the profiles'
// message-security credentials, which come from key exchanges with the server; this stand-in exchanges no keys,
// so it holds credentials for no profile. It answers the two calls of MslService and sends GraphQL requests
// through the platform's client, as every agent does.
package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.nfgsdk.internal.PlatformClientContext

class MslStandInAgent(platformClientContext: PlatformClientContext) : ServiceAgent(platformClientContext, emptyList()), MslService {
    override fun getAgentName(): String = "MSLAgent"

    override fun doInit() {
        onInitComplete(CommonStatus.OK)
    }

    /** No key exchange runs here, so no profile has MSL credentials. */
    override fun isProfileKnown(profileId: String?): Boolean = false

    /** There is no MSL state to drop. */
    override fun onLogout() {}
}
