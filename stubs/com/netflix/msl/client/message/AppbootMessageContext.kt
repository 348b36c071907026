// STAND-IN for the MSL client library (com.netflix.msl.client, the maker's outside code), as AppBootClient calls
// it: the message context of an app boot request, built with its security flags, identities and payload.
package com.netflix.msl.client.message

import com.netflix.msl.client.ClientContext

class AppbootMessageContext private constructor(builder: Builder) {
    val encrypted: Boolean = builder.encrypted
    val integrityProtected: Boolean = builder.integrityProtected
    val nonReplayable: Boolean = builder.nonReplayable
    val payload: ByteArray = builder.payload
    val entityIdentity: String? = builder.entityIdentity
    val userIdentity: String? = builder.userIdentity
    val recipient: String? = builder.recipient

    class Builder {
        internal var encrypted = false
        internal var integrityProtected = false
        internal var nonReplayable = false
        internal var payload = ByteArray(0)
        internal var entityIdentity: String? = null
        internal var userIdentity: String? = null
        internal var recipient: String? = null

        fun encrypted(value: Boolean) = apply { encrypted = value }

        fun integrityProtected(value: Boolean) = apply { integrityProtected = value }

        fun nonReplayable(value: Boolean) = apply { nonReplayable = value }

        fun context(context: ClientContext) = this

        fun payload(value: ByteArray) = apply { payload = value }

        fun entityIdentity(value: String?) = apply { entityIdentity = value }

        fun userIdentity(value: String?) = apply { userIdentity = value }

        fun keyRequestData(value: Any?) = this

        fun recipient(value: String?) = apply { recipient = value }

        fun build() = AppbootMessageContext(this)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
