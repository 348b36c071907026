package com.netflix.nfgsdk.internal.storage

import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The store that the platform's games share (device id, SSO token, logout time). Its read and
 * write members come with the parts that call them (device auth, user).
 */
interface NgpStoreApi {
    companion object {
        @JvmStatic
        fun createNgpStoreApi(context: PlatformClientContext, registry: AgentRegistry): NgpStoreApi =
            object : NgpStoreApi {}
    }
}
