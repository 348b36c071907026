package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardQueryVariablesAdapter as LeaderboardMoreEntriesForwardQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardMoreEntriesForwardQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQueryType
import java.io.IOException

/**
 * Asks for more entries of one leaderboard. Only leaderboardName is required; first and after may
 * be null.
 */
data class LeaderboardMoreEntriesForwardQuery(
  val leaderboardName: String,
  val first: Int?,
  val after: String?
) : Query<LeaderboardMoreEntriesForwardQuery.Data> {
  override fun id(): String = "4aba36a9-a91a-417c-a46e-559fa70f0590"

  /**
   * This always throws, so callers must identify the operation through id() rather than its text.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "LeaderboardMoreEntriesForward"

  override fun adapter(): Adapter<Data> = LeaderboardMoreEntriesForwardQuery_ResponseAdapter.NgpLeaderboardFieldAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootQueryType.type()
  ).selections(
    LeaderboardMoreEntriesForwardQuerySelections.__root
  ).build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, scalarAdapters: CustomScalarAdapters): Unit {
    // The variables adapter reads leaderboardName, first and after from this instance. Any
    // IOException from the writer passes through.
    LeaderboardMoreEntriesForwardQuery_VariablesAdapter.toJson(writer, scalarAdapters, this)
  }

  override fun toString(): String = "CompositeMetricsCollector(diff=$leaderboardName, set=$first, getMetric=$after)"

  /**
   * Every level down to the page is nullable, so a missing leaderboard or page ends the
   * chain early. Once the page exists, its entries fragment is always present.
   */
  data class Data(
    val ngpLeaderboard: NgpLeaderboard?
  ) : Query.Data {
    override fun toString(): String = "getMetric(putMetric=$ngpLeaderboard)"
  }

  data class NgpLeaderboard(
    val typename: String,
    val moreEntries: MoreEntries?
  ) {
    override fun toString(): String = "CompositeMetrics(diff=$typename, getMetric=$moreEntries)"
  }

  data class MoreEntries(
    val name: String,
    val moreEntries: Leaderboard?
  ) {
    override fun toString(): String = "putMetric(putMetric=$name, CompositeMetrics=$moreEntries)"
  }

  data class Leaderboard(
    val typename: String,
    val processorCount: LeaderboardEntryFragment
  ) {
    override fun toString(): String = "set(getMetric=$typename, diff=$processorCount)"
  }

  companion object
}
