/*
 * Holds one Apollo ObjectType named Account that implements GameTermination, built once and
 * returned by both type() accessors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object AccountType {
  private val type = ObjectType(
    name = "Account",
    implements = listOf(
      GameTermination.type
    )
  )

  fun type(): ObjectType {
    return type
  }

  object Ref {
    fun type(): ObjectType = AccountType.type()
  }
}
