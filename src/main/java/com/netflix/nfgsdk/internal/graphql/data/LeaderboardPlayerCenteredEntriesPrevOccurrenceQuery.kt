/*
 * Describes a GraphQL query for the player-centred entries of a named leaderboard's previous
 * occurrence, and the nested data classes its reply parses into. The Apollo runtime calls
 * serializeVariables to write leaderboardName and maxEntries. It reads the reply through adapter()
 * into Data, using rootField() and the shared selection set as the list of expected fields. The
 * response nests Data, OccurrenceDiff, LeaderboardMetric and MetricEntries, whose totalCores holds
 * the LeaderboardEntries fragment. Every link below Data is nullable, so a reply can stop at any
 * level and still parse.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.Utilities as LeaderboardPlayerCenteredEntriesPrevOccurrenceQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.CpuFrequencyMetricsCollectorInitializer1 as LeaderboardPlayerCenteredEntriesPrevOccurrenceQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardQuery as LeaderboardPlayerCenteredEntriesPrevOccurrenceQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

/**
 * Query taking two variables, leaderboardName and maxEntries. As a data class, two instances with equal values
 * are equal and hash alike.
 */
data class LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery(
  override val leaderboardName: String,
  override val maxEntries: Int
) : Query<LeaderboardPlayerCenteredEntriesPrevOccurrenceQuery.Data>, LeaderboardOperation {
  /**
   * obj() wraps the shared adapter so it reads a whole JSON object into Data instead of a single
   * value.
   */
  override fun adapter(): Adapter<Data> = LeaderboardPlayerCenteredEntriesPrevOccurrenceQueryResponseAdapter.PreviousOccurrenceAdapter.obj()

  /**
   * This id and name() are the only ways this class identifies the operation, because document()
   * cannot return the query text.
   */
  override fun id(): String = "d73d82cc-b5ca-4685-9c2a-557a52428775"

  override fun name(): String = "LeaderboardPlayerCenteredEntriesPrevOccurrence"

  /**
   * Every call throws, since this class keeps no query text; any code path that asks for the
   * document fails here.
   */
  override fun document(): String = throw
      IllegalStateException(
          "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * The root field is named "data" and typed as the schema's Query type. Its selections come from
   * the shared selections object, so parsing follows the same field tree the adapter expects.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = RootQuery.type
  ).selections(LeaderboardPlayerCenteredEntriesPrevOccurrenceQuerySelections.selections()).build()

  /**
   * Writes leaderboardName and maxEntries as the operation's variables through the variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = LeaderboardPlayerCenteredEntriesPrevOccurrenceQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun toString(): String = "build(set=$leaderboardName, CompositeMetrics=$maxEntries)"

  /**
   * previousOccurrence is nullable, so a response without one still parses into Data.
   */
  data class Data(
    val previousOccurrence: OccurrenceDiff?
  ) : Query.Data {
    override fun toString(): String = "getMetric(set=$previousOccurrence)"
  }

  /**
   * typename holds the GraphQL object type name from the response; metric is nullable, so an
   * occurrence without it still parses.
   */
  data class OccurrenceDiff(
    val typename: String,
    val metric: LeaderboardMetric?
  ) {
    override fun toString(): String = "diff(CompositeMetrics=$typename, diff=$metric)"
  }

  data class LeaderboardMetric(
    val name: String,
    val playerCentricEntries: MetricEntries?
  ) {
    override fun toString(): String = "putMetric(set=$name, CompositeMetrics=$playerCentricEntries)"
  }

  /**
   * totalCores carries the LeaderboardEntries fragment and is null when the response object did
   * not include the fragment's fields.
   */
  data class MetricEntries(
    val typename: String,
    val totalCores: LeaderboardEntries?
  ) {
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$typename, putMetric=$totalCores)"
  }

  /**
   * Declared without members; extension functions can be attached to it.
   */
  companion object
}
