package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMoreEntriesBackwardPrevOccurrenceQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardMoreEntriesBackwardPrevOccurrenceQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQueryType
import java.io.IOException

/**
 * Takes the same three variables as the forward query. Only leaderboardId is required; count and
 * cursor may be null.
 */
data class LeaderboardMoreEntriesBackwardPrevOccurrenceQuery(
  val leaderboardId: String,
  val count: Int?,
  val cursor: String?
) : Query<LeaderboardMoreEntriesBackwardPrevOccurrenceQuery.Data> {
  override fun id(): String = "fd61b7a0-3b22-4e43-a6ae-9c23848ae982"

  /**
   * This always throws, so the operation can only be named by id(). Asking for its text fails.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "LeaderboardMoreEntriesBackwardPrevOccurrence"

  override fun adapter(): Adapter<Data> = LeaderboardMoreEntriesBackwardPrevOccurrenceQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootQueryType.type()
  ).selections(
    LeaderboardMoreEntriesBackwardPrevOccurrenceQuerySelections.root
  ).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, scalarAdapters: CustomScalarAdapters): Unit {
    // Variable writing is handed to the generated adapter, which reads the fields of this
    // instance. Writer IOExceptions propagate.
    LeaderboardMoreEntriesBackwardPrevOccurrenceQuery_VariablesAdapter.serializeVariables(writer, scalarAdapters, this)
  }

  override fun toString(): String = "CompositeMetricsCollectorBuilder(getMetric=$leaderboardId, diff=$count, set=$cursor)"

  /**
   * The tree is shaped like the forward query's, but its fields are named metric and title.
   * Metric, Entries and Cores may each be null. A present Cores always holds its fragment.
   */
  data class Data(
    val metric: Metric?
  ) : Query.Data {
    override fun toString(): String = "diff(getMetric=$metric)"
  }

  data class Metric(
    val name: String,
    val entries: Entries?
  ) {
    override fun toString(): String = "getMetric(diff=$name, getMetric=$entries)"
  }

  data class Entries(
    val title: String,
    val cores: Cores?
  ) {
    override fun toString(): String = "putMetric(CompositeMetrics=$title, diff=$cores)"
  }

  data class Cores(
    val name: String,
    val totalCores: LeaderboardEntryFragment
  ) {
    override fun toString(): String = "set(diff=$name, putMetric=$totalCores)"
  }

  companion object
}
