package com.netflix.mediaclient.service.deviceauth.api

import com.netflix.mediaclient.service.msl.MslStore

/** Who holds MSL's store of user credentials: the MSL agent. */
interface MslProvider {
    val mslStore: MslStore
}
