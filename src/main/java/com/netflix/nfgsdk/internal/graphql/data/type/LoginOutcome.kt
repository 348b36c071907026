/*
 * Declares the LoginOutcome union, whose three possible members are LoginSuccess, LoginFailure and
 * SocialPresentActionSheetEnd, so any one value is exactly one of them.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

object LoginOutcome {
  val type: UnionType = UnionType(
    "LoginOutcome",
    LoginSuccess.type, LoginFailure.Types.type(),
        SocialPresentActionSheetEnd.type
  )

  object Types {
    fun type(): UnionType = LoginOutcome.type
  }
}
