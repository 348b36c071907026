/*
 * Declares the Apollo UnionType NGPLeaderboard_EntryOutcome over SampleEventArgs.type and
 * NGPLeaderboard_EntryNotFoundError.type; type() and metric return it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class ProfileSettings {
  companion object {
    private val unionType: UnionType = UnionType(name = "NGPLeaderboard_EntryOutcome",
        SampleEventArgs.type, NGPLeaderboard_EntryNotFoundError.type)

    fun type(): UnionType = unionType

    val metric: UnionType
      get() = type()
  }
}
