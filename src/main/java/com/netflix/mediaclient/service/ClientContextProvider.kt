package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.PlatformClientContext

/** The started platform's client context. */
object ClientContextProvider {
    /** The context the started platform's agents share, or null while no platform has started. */
    @JvmStatic
    fun getClientContext(): PlatformClientContext? =
        NetflixPlatformProvider.netflixPlatformProperty?.agents?.firstOrNull()?.getPlatformClientContext()
}
