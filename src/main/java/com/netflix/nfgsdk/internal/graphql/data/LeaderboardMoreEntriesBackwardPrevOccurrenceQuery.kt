/*
 * Describes a leaderboard query for the Apollo runtime that takes a leaderboard name plus optional
 * last and before values. serializeVariables passes this instance to the variables adapter.
 * adapter() reads the response into Data through PreviousOccurrenceAdapter, and rootField() builds
 * the root data field of the Query type from the shared selections. Data nests
 * NgpLeaderboardPreviousOccurrence, OnNGPLeaderboard and MoreEntries, and the chain ends in the
 * leaderboard entries fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.SystemMetricsCollector as LeaderboardMoreEntriesBackwardPrevOccurrenceQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.SystemMetricsLogger as LeaderboardMoreEntriesBackwardPrevOccurrenceQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.e.CompositeMetricsCollectorBuilder as LeaderboardMoreEntriesBackwardPrevOccurrenceQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQueryType
import java.io.IOException

/**
 * Takes leaderboardName, last and before. Only leaderboardName is required; last and before may
 * be null.
 */
data class LeaderboardMoreEntriesBackwardPrevOccurrenceQuery(
  val leaderboardName: String,
  val last: Int?,
  val before: String?
) : Query<LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.Data> {
  /**
   * Fixed operation id for this query, since document() cannot supply the text.
   */
  override fun id(): String = "fd61b7a0-3b22-4e43-a6ae-9c23848ae982"

  /**
   * Always throws IllegalStateException instead of returning the query text.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "LeaderboardMoreEntriesBackwardPrevOccurrence"

  /**
   * obj() wraps PreviousOccurrenceAdapter as an object adapter whose result is a Data.
   */
  override fun adapter(): Adapter<Data> = LeaderboardMoreEntriesBackwardPrevOccurrenceQuery_ResponseAdapter.PreviousOccurrenceAdapter.obj()

  /**
   * Builds a new CompiledField on every call, using the selections list returned by selections()
   * for the root Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootQueryType.type()
  ).selections(
    LeaderboardMoreEntriesBackwardPrevOccurrenceQuerySelections.selections()
  ).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, scalarAdapters: CustomScalarAdapters): Unit {
    // Variable writing is handed to the variables adapter, which reads the fields of this
    // instance. Writer IOExceptions propagate.
    LeaderboardMoreEntriesBackwardPrevOccurrenceQuery_VariablesAdapter.toJson(writer, scalarAdapters, this)
  }

  /**
   * Because this is a data class, equals and hashCode still compare leaderboardName, last and
   * before; only the text form is overridden.
   */
  override fun toString(): String = "CompositeMetricsCollectorBuilder(getMetric=$leaderboardName, diff=$last, set=$before)"

  /**
   * The tree is shaped like the forward query's, but its fields are named metric and entries.
   * Each level may be null. A present MoreEntries always holds its fragment.
   */
  data class Data(
    val metric: NgpLeaderboardPreviousOccurrence?
  ) : Query.Data {
    override fun toString(): String = "diff(getMetric=$metric)"
  }

  data class NgpLeaderboardPreviousOccurrence(
    val typename: String,
    val metric: OnNGPLeaderboard?
  ) {
    override fun toString(): String = "getMetric(diff=$typename, getMetric=$metric)"
  }

  /**
   * name is non-null, while entries is null when no page of entries comes back.
   */
  data class OnNGPLeaderboard(
    val name: String,
    val entries: MoreEntries?
  ) {
    override fun toString(): String = "putMetric(CompositeMetrics=$name, diff=$entries)"
  }

  data class MoreEntries(
    val typename: String,
    val metric: LeaderboardEntryFragment
  ) {
    override fun toString(): String = "set(diff=$typename, putMetric=$metric)"
  }

  /**
   * Empty companion object, which gives a place to attach extension members to the type.
   */
  companion object
}
