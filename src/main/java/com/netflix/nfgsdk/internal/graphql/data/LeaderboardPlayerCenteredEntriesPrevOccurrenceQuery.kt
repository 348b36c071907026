package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardPlayerCenteredEntriesPrevOccurrenceQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardPlayerCenteredEntriesPrevOccurrenceQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardPlayerCenteredEntriesPrevOccurrenceQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

/**
 * Query taking two variables, metric and count. As a data class, two instances with equal values
 * are equal and hash alike.
 */
data class LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery(
  val metric: String,
  val count: Int
) : Query<LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery.Data> {
  override fun adapter(): Adapter<Data> = LeaderboardPlayerCenteredEntriesPrevOccurrenceQueryResponseAdapter.Data.obj()

  /**
   * Fixed operation id. document() gives no query text, so this id is what identifies the
   * operation and must not change on its own.
   */
  override fun id(): String = "d73d82cc-b5ca-4685-9c2a-557a52428775"

  override fun name(): String = "LeaderboardPlayerCenteredEntriesPrevOccurrence"

  /**
   * Always throws, so nothing may ask this operation for its query text.
   */
  override fun document(): String = throw
      IllegalStateException(
          "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = RootQuery.type
  ).selections(LeaderboardPlayerCenteredEntriesPrevOccurrenceQuerySelections.root).build()

  /**
   * Writes metric and count as the operation's variables through the generated adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = LeaderboardPlayerCenteredEntriesPrevOccurrenceQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

  override fun toString(): String = "build(set=$metric, CompositeMetrics=$count)"

  /**
   * leaderboard is nullable, so a response without one still parses into Data.
   */
  data class Data(
    val leaderboard: Leaderboard?
  ) : Query.Data {
    override fun toString(): String = "getMetric(set=$leaderboard)"
  }

  data class Leaderboard(
    val metric: String,
    val playerMetric: Metric?
  ) {
    override fun toString(): String = "diff(CompositeMetrics=$metric, diff=$playerMetric)"
  }

  data class Metric(
    val name: String,
    val stats: Stats?
  ) {
    override fun toString(): String = "putMetric(set=$name, CompositeMetrics=$stats)"
  }

  data class Stats(
    val label: String,
    val entries: LeaderboardEntries?
  ) {
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$label, putMetric=$entries)"
  }

  companion object
}
