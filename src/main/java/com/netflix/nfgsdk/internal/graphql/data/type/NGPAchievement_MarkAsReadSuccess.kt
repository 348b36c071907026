/*
 * Declares the NGPAchievement_MarkAsReadSuccess object type with no implemented interfaces, shared
 * as one instance through type and Types.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object NGPAchievement_MarkAsReadSuccess {
  val type: ObjectType = ObjectType(
    name = "NGPAchievement_MarkAsReadSuccess"
  )

  object Types {
    fun type(): ObjectType = NGPAchievement_MarkAsReadSuccess.type
  }
}
