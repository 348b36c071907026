package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMoreEntriesForwardPrevOccurrenceQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMoreEntriesForwardPrevOccurrenceQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardMoreEntriesForwardPrevOccurrenceQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

/**
 * The variables are leaderboardId, first and after. Because this is a data class, two queries with
 * equal values compare equal and hash alike.
 */
data class LeaderboardMoreEntriesForwardPrevOccurrenceQuery(
  val leaderboardId: String,
  val first: Int?,
  val after: String?,
) : Query<LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data> {
  /**
   * document() always throws an IllegalStateException, so this id is the only identifier of the
   * operation that the class can supply.
   */
  override fun id(): String = OPERATION_ID

  // The operation document is not bundled with this build
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LeaderboardMoreEntriesForwardPrevOccurrenceQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LeaderboardMoreEntriesForwardPrevOccurrenceQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  ).selections(LeaderboardMoreEntriesForwardPrevOccurrenceQuerySelections.root).build()

  /**
   * snapshot, Leaderboard.node and Node.snapshot may each be null, so check every level before
   * reaching the fragment. The fragment is non-null whenever a Snapshot exists.
   */
  data class Data(
    val snapshot: Leaderboard?
  ) : Query.Data

  data class Leaderboard(
    val __typename: String,
    val node: Node?
  )

  data class Node(
    val __typename: String,
    val snapshot: Snapshot?
  )

  data class Snapshot(
    val __typename: String,
    val fragment: LeaderboardEntryFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "dba34486-2515-4d86-8951-9ece895282a0"

    const val OPERATION_NAME: String = "LeaderboardMoreEntriesForwardPrevOccurrence"
  }
}
