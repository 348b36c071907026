package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardTopEntriesPrevOccurrenceResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardInputAdapter as LeaderboardTopEntriesPrevOccurrenceVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardTopEntriesPrevOccurrenceSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

/**
 * Equality and hash use both leaderboardName and maxEntries, so the same leaderboard fetched with a
 * different maxEntries is a distinct query.
 */
class LeaderboardTopEntriesPrevOccurrenceQuery(
  override val leaderboardName: String,
  override val maxEntries: Int
) : Query<LeaderboardTopEntriesPrevOccurrenceQuery.Data>, LeaderboardOperation {
  // The document text is not bundled with this operation.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "LeaderboardTopEntriesPrevOccurrence"

  /**
   * document() always throws, so this fixed id is the only way to name the operation.
   */
  override fun id(): String = OPERATION_ID

  override fun adapter(): Adapter<Data> = LeaderboardTopEntriesPrevOccurrenceResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.Companion.type()
  ).selections(selections = LeaderboardTopEntriesPrevOccurrenceSelections.root)
  .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variables are written by the generated adapter; no range check on maxEntries happens in this
    // class, so zero or negative values pass through.
    LeaderboardTopEntriesPrevOccurrenceVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardTopEntriesPrevOccurrenceQuery) return false

    return leaderboardName == other.leaderboardName &&
        maxEntries == other.maxEntries
  }

  /**
   * maxEntries is added as-is: for maxEntries 10 the hash is leaderboardName.hashCode() * 31 + 10, wrapping on Int
   * overflow.
   */
  override fun hashCode(): Int {
    var result = leaderboardName.hashCode()
    result = 31 * result + maxEntries
    return result
  }

  override fun toString(): String = "getLatestDiff(diff=$leaderboardName, set=$maxEntries)"

  /**
   * ngpLeaderboard_previousOccurrence has the selections of LeaderboardTopEntriesQuery's
   * ngpLeaderboard (__typename, on NGPLeaderboard: name, topEntries with the LeaderboardEntries
   * fragment), so it is read into the same classes.
   */
  data class Data(
    val leaderboard: LeaderboardTopEntriesQuery.Leaderboard?
  ) : Query.Data {
    override fun toString(): String = "putMetric(diff=$leaderboard)"
  }

  companion object {
    const val OPERATION_ID: String = "c742a55e-aef6-4be7-b02a-2258ee519e90"
  }
}
