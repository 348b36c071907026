/*
 * Exposes one ObjectType descriptor with no interfaces, created once, through type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object NGP_GameSunset {
  private val type: ObjectType = ObjectType("NGP_GameSunset")

  fun type(): ObjectType = type
}
