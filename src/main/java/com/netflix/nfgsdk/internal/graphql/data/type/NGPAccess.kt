/*
 * Declares the NGPAccess object type, whose only implemented type is the one held by
 * GameTermination.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object NGPAccess {
  val type: ObjectType = ObjectType(
    name = "NGPAccess",
    implements = listOf(GameTermination.type,)
  )

  object Types {
    fun type(): ObjectType = NGPAccess.type
  }
}
