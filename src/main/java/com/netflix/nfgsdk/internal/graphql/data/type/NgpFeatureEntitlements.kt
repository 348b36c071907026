/*
 * Declares the object type whose schema name is NGPFeature_Entitlements, a name that differs from
 * this Kotlin object's name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object NgpFeatureEntitlements {
  val type: ObjectType = ObjectType(
    name = "NGPFeature_Entitlements"
  )

  object Types {
    fun type(): ObjectType = NgpFeatureEntitlements.type
  }
}
