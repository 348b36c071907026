package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardTopEntriesPrevOccurrenceResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardTopEntriesPrevOccurrenceVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardTopEntriesPrevOccurrenceSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

/**
 * Equality and hash use both seasonId and limit, so the same season fetched with a different limit
 * is a distinct query.
 */
class LeaderboardTopEntriesPrevOccurrenceQuery(
  val seasonId: String,
  val limit: Int
) : Query<LeaderboardTopEntriesPrevOccurrenceQuery.Data> {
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
  ).selections(selections = LeaderboardTopEntriesPrevOccurrenceSelections.root())
  .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Variables are written by the generated adapter; no range check on limit happens in this
    // class, so zero or negative values pass through.
    LeaderboardTopEntriesPrevOccurrenceVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardTopEntriesPrevOccurrenceQuery) return false

    return seasonId == other.seasonId &&
        limit == other.limit
  }

  /**
   * limit is added as-is: for limit 10 the hash is seasonId.hashCode() * 31 + 10, wrapping on Int
   * overflow.
   */
  override fun hashCode(): Int {
    var result = seasonId.hashCode()
    result = 31 * result + limit
    return result
  }

  override fun toString(): String = "getLatestDiff(diff=$seasonId, set=$limit)"

  /**
   * Every level below Data is nullable: leaderboard, topEntries and entry may each be null, and a
   * null level hashes as 0.
   */
  data class Data(
    val leaderboard: Leaderboard?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return leaderboard == other.leaderboard
    }

    override fun hashCode(): Int = leaderboard?.hashCode() ?: 0

    override fun toString(): String = "putMetric(diff=$leaderboard)"
  }

  data class Leaderboard(
    val __typename: String,
    val topEntries: TopEntries?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Leaderboard) return false

      return __typename == other.__typename &&
          topEntries == other.topEntries
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (topEntries?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "set(CompositeMetrics=$__typename, getMetric=$topEntries)"
  }

  data class TopEntries(
    val __typename: String,
    val entry: Entry?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TopEntries) return false

      return __typename == other.__typename &&
          entry == other.entry
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (entry?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$__typename, putMetric=$entry)"
  }

  /**
   * Entry holds one leaderboard entry rather than a list; its fragment is always present whenever
   * an Entry exists.
   */
  data class Entry(
    val __typename: String,
    val leaderboardEntryFragment: LeaderboardEntryFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Entry) return false

      return __typename == other.__typename &&
          leaderboardEntryFragment == other.leaderboardEntryFragment
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + leaderboardEntryFragment.hashCode()
      return result
    }

    override fun toString(): String = "diff(set=$__typename, getMetric=$leaderboardEntryFragment)"
  }

  companion object {
    const val OPERATION_ID: String = "c742a55e-aef6-4be7-b02a-2258ee519e90"
  }
}
