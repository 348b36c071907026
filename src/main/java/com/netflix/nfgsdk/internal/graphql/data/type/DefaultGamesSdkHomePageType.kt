/*
 * Builds the Apollo ObjectType PinotDefaultGamesSdkHomePage, declared as implementing
 * GameTermination and AccessApi, and serves that one cached instance through type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object DefaultGamesSdkHomePageType {
  private val type = ObjectType(name = "PinotDefaultGamesSdkHomePage",
      implements = listOf(GameTermination.type, AccessApi.type)
  )

  fun type(): ObjectType {
    return type
  }

  object Ref {
    fun type(): ObjectType = DefaultGamesSdkHomePageType.type()
  }
}
