/*
 * Exposes one Apollo ObjectType that lists four interface types it implements; type returns that
 * same instance on each call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class EventHandler {
    companion object {
        /**
         * Built once, when the companion is first initialized.
         */
        private val handlerType =
                ObjectType("PinotStandardBoxshotEntityTreatment", implements = listOf(BridgeMessage.type,
                        ServerElementEntityData.type, PinotEntityTreatment.type,
                        ProfileResult.type()))
        fun type(): ObjectType {
            return handlerType
        }
    }
}
