/*
 * Declares the NGPFeature_Entitlement object type, a plain object type that implements no
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object NGPFeature_Entitlement {
  val type: ObjectType = ObjectType(
    name = "NGPFeature_Entitlement"
  )

  object Types {
    fun type(): ObjectType = NGPFeature_Entitlement.type
  }
}
