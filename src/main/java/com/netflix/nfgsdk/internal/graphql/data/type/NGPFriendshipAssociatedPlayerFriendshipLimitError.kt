/*
 * Wraps the schema object NGPFriendship_AssociatedPlayerFriendshipLimitError, exposing one
 * ObjectType built once and returned through type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPFriendshipAssociatedPlayerFriendshipLimitError {
  companion object {
    private val typeValue: ObjectType = ObjectType(
      name = "NGPFriendship_AssociatedPlayerFriendshipLimitError"
    )

    fun type(): ObjectType = typeValue
  }
}
