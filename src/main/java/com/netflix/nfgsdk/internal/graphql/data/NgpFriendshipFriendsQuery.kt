/*
 * Describes the NgpFriendshipFriends GraphQL query for Apollo, which takes no variables and is
 * identified by a fixed id. Apollo reads the response through the adapter from adapter() into a
 * Data tree. That tree runs from the current player to its friendships list, and each friendship
 * entry holds the friend's two fragments.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentPlayerAdapters
import com.netflix.nfgsdk.internal.graphql.data.e.CpuFrequencyMetrics
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.Presence
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

class NgpFriendshipFriendsQuery() : Query<NgpFriendshipFriendsQuery.Data> {
  override fun adapter(): Adapter<Data> = CurrentPlayerAdapters.CurrentPlayerWrapperAdapter.obj()

  override fun name(): String = "NgpFriendshipFriends"

  /**
   * This fixed id identifies the operation, because document() cannot return the query text.
   */
  override fun id(): String = "ee4dfcb7-5255-4993-a21b-e6198477bd9b"

  /**
   * Calling this always throws, so any caller must work from id() alone.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(CpuFrequencyMetrics.currentPlayer()).build()

  // The query has no variables to write.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * ngpCurrentPlayer may be null (no player signed in); fields below it are non-null.
   */
  data class Data(
    val ngpCurrentPlayer: Player?,
  ) : Query.Data

  data class Player(
    val typename: String,
    val playerData: PlayerData,
  )

  data class PlayerData(
    val id: String,
    val friendships: List<PlayerState>,
  )

  /**
   * createdAt and readAt are typed Any, so readers must cast them; readAt may be null.
   */
  data class PlayerState(
    val createdAt: Any,
    val readAt: Any?,
    val player: PlayerFragments,
  )

  /**
   * Both fragments are read from the same player object and kept side by side with its typename.
   */
  data class PlayerFragments(
    val typename: String,
    val basePlayer: PlayerProfile,
    val playerStats: Presence,
  )

  companion object
}
