package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardMoreEntriesForwardPrevOccurrenceQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.CpuFrequencyMetrics as LeaderboardMoreEntriesForwardPrevOccurrenceQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardMoreEntriesForwardPrevOccurrenceQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

/**
 * The variables are leaderboardName, first and after. Because this is a data class, two queries with
 * equal values compare equal and hash alike.
 */
data class LeaderboardMoreEntriesForwardPrevOccurrenceQuery(
  override val leaderboardName: String,
  override val first: Int?,
  override val after: String?,
) : Query<LeaderboardMoreEntriesForwardPrevOccurrenceQuery.Data>, LeaderboardPageInput {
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

  override fun adapter(): Adapter<Data> = LeaderboardMoreEntriesForwardPrevOccurrenceQuery_ResponseAdapter.LeaderboardAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  ).selections(LeaderboardMoreEntriesForwardPrevOccurrenceQuerySelections.previousOccurrence).build()

  /**
   * metrics, Metrics.onNGPLeaderboard__entries and Entries.moreEntries may each be null, so check every
   * level before reaching the fragment. The fragment is non-null whenever a Page exists.
   */
  data class Data(
    val metrics: Metrics?
  ) : Query.Data

  data class Metrics(
    val __typename: String,
    val onNGPLeaderboard__entries: Entries?
  )

  data class Entries(
    val name: String,
    val moreEntries: Page?
  )

  data class Page(
    val __typename: String,
    val totalCores: LeaderboardEntryFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "dba34486-2515-4d86-8951-9ece895282a0"

    const val OPERATION_NAME: String = "LeaderboardMoreEntriesForwardPrevOccurrence"
  }
}
