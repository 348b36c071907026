/*
 * Holds the Apollo ObjectType NGPAchievement_UnlockSuccess, with no implemented types, created
 * once and reused.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object UnlockSuccessType {
  private val type = ObjectType(name = "NGPAchievement_UnlockSuccess")

  fun type(): ObjectType {
    return type
  }

  object Ref {
    fun type(): ObjectType = UnlockSuccessType.type()
  }
}
