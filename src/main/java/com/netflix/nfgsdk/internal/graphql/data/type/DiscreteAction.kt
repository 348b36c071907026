/*
 * Holds the Apollo ObjectType for NGPPlayerPrivacy_UpdatePrivacySettingSuccess, which lists no
 * implemented interfaces and lives as one companion instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class DiscreteAction {
    companion object {
        private val type: ObjectType = ObjectType("NGPPlayerPrivacy_UpdatePrivacySettingSuccess")

        fun type(): ObjectType = type
    }
}
