/*
 * Exposes one Apollo ObjectType named NGPPlayer_PreferredLanguageInvalidError. The companion
 * builds it once, and type() hands back that same instance every time.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class MeasurementReported {
  companion object {
    private val preferredLanguageInvalidErrorType: ObjectType =
        ObjectType("NGPPlayer_PreferredLanguageInvalidError")

    fun type(): ObjectType = preferredLanguageInvalidErrorType
  }
}
