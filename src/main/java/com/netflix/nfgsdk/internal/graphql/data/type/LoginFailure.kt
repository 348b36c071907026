/*
 * Declares the LoginFailure object type, which implements no interfaces and is one member of the
 * LoginOutcome union.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object LoginFailure {
  val type: ObjectType = ObjectType(
    name = "LoginFailure"
  )

  object Types {
    fun type(): ObjectType = LoginFailure.type
  }
}
