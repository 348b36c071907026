/*
 * Describes a GraphQL query, with no variables, for the current player's blocks. The Apollo
 * runtime identifies it by id() and name(), sends no variables, and parses the response with
 * CurrentAdapter into Current. The result nests from Current through CurrentPlayer to a Session
 * holding a list of Collector entries, each carrying the blocked player's PlayerProfile fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentPlayerBlocksQueryAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfile
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentPlayerSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryRoot

/**
 * Declares no equals or hashCode, so two instances compare by identity even though neither holds
 * any state.
 */
class NgpPlayerPrivacyBlocksQuery() : Query<NgpPlayerPrivacyBlocksQuery.Current> {
  override fun id(): String = "1c7836c7-2010-4693-9651-285c381eb521"

  /**
   * error() throws IllegalStateException here, so the query text cannot be read from this class.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpPlayerPrivacyBlocks"

  // The query takes no variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  override fun adapter(): Adapter<Current> = CurrentPlayerBlocksQueryAdapters.CurrentAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  )
  .selections(CurrentPlayerSelections.blocks())
  .build()

  /**
   * ngpCurrentPlayer is null when no player is signed in.
   */
  data class Current(
    val ngpCurrentPlayer: CurrentPlayer?,
  ) : Query.Data

  /**
   * The NGPCurrentPlayer fields are read whatever __typename says.
   */
  data class CurrentPlayer(
    val typename: String,
    val onSession: Session,
  )

  /**
   * blocks may be an empty list, and each entry's createdAt is typed Any, so a reader must check
   * its runtime type before use.
   */
  data class Session(
    val id: String,
    val blocks: List<Collector>,
  )

  /**
   * One block: when it was made and the blocked player.
   */
  data class Collector(
    val createdAt: Any,
    val player: Player,
  )

  /**
   * playerFragment carries the PlayerProfile fields of the blocked player next to its typename.
   */
  data class Player(
    val typename: String,
    val playerFragment: PlayerProfile,
  )
}
