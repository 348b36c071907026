package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMoreEntriesForwardQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMoreEntriesForwardQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardMoreEntriesForwardQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQueryType
import java.io.IOException

/**
 * Asks for more entries of one leaderboard. Only leaderboardId is required; count and cursor may
 * be null.
 */
data class LeaderboardMoreEntriesForwardQuery(
  val leaderboardId: String,
  val count: Int?,
  val cursor: String?
) : Query<LeaderboardMoreEntriesForwardQuery.Data> {
  override fun id(): String = "4aba36a9-a91a-417c-a46e-559fa70f0590"

  /**
   * This always throws, so callers must identify the operation through id() rather than its text.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "LeaderboardMoreEntriesForward"

  override fun adapter(): Adapter<Data> = LeaderboardMoreEntriesForwardQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootQueryType.type()
  ).selections(
    LeaderboardMoreEntriesForwardQuerySelections.root
  ).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, scalarAdapters: CustomScalarAdapters): Unit {
    // The generated adapter reads leaderboardId, count and cursor from this instance. Any
    // IOException from the writer passes through.
    LeaderboardMoreEntriesForwardQuery_VariablesAdapter.serializeVariables(writer, scalarAdapters, this)
  }

  override fun toString(): String = "CompositeMetricsCollector(diff=$leaderboardId, set=$count, getMetric=$cursor)"

  /**
   * Every level down to Cores is nullable, so a missing leaderboard, entries or cores ends the
   * chain early. Once Cores exists, its LeaderboardEntryFragment is always present.
   */
  data class Data(
    val leaderboard: Leaderboard?
  ) : Query.Data {
    override fun toString(): String = "getMetric(putMetric=$leaderboard)"
  }

  data class Leaderboard(
    val name: String,
    val entries: Entries?
  ) {
    override fun toString(): String = "CompositeMetrics(diff=$name, getMetric=$entries)"
  }

  data class Entries(
    val name: String,
    val cores: Cores?
  ) {
    override fun toString(): String = "putMetric(putMetric=$name, CompositeMetrics=$cores)"
  }

  data class Cores(
    val name: String,
    val totalCores: LeaderboardEntryFragment
  ) {
    override fun toString(): String = "set(getMetric=$name, diff=$totalCores)"
  }

  companion object
}
