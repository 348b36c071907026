/*
 * Lists the fields fetched for one leaderboard entry: non-null position, rank and statValue, and a
 * non-null player with its id and an optional public identity. The lists nest player,
 * publicIdentity, handle and fullHandle, and are declared innermost first because each property is
 * initialised in order and reads the ones above it.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLInt
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLLong
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPHandle
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPublicIdentity
import com.netflix.nfgsdk.internal.graphql.data.type.Severed as NGPPlayer

/**
 * The fields of a leaderboard entry, as StatEntryImpl reads them, with its player's identity as
 * IdentityFragmentResponseAdapter reads it.
 */
object LeaderboardEntryFragmentSelections {
  /**
   * fullHandle is nullable, and so is the handle that holds it, so an entry can arrive with no
   * readable handle at either level.
   */
  private val handleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "fullHandle", type = GraphQLString.type).build(),
  )

  private val publicIdentitySelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "handle", type = NGPHandle.type).selections(handleSelections).build(),
  )

  private val playerSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "__typename", type = GraphQLString.type.notNull()).build(),
    CompiledField.Builder(name = "id", type = GraphQLID.type.notNull()).build(),
    CompiledField.Builder(name = "publicIdentity", type = NGPPublicIdentity.type).selections(publicIdentitySelections).build(),
  )

  /**
   * position and rank are GraphQL Int while statValue is Long, so the stat value may exceed the
   * 32-bit range of the other two.
   */
  val root: List<CompiledSelection> = listOf(
    CompiledField.Builder(name = "position", type = GraphQLInt.type.notNull()).build(),
    CompiledField.Builder(name = "rank", type = GraphQLInt.type.notNull()).build(),
    CompiledField.Builder(name = "statValue", type = GraphQLLong.type.notNull()).build(),
    CompiledField.Builder(name = "player", type = NGPPlayer.type.notNull()).selections(playerSelections).build(),
  )

  /**
   * A getter returning the very same list as root, so both names always hold identical selections.
   */
  val selections: List<CompiledSelection> get() = root
}
