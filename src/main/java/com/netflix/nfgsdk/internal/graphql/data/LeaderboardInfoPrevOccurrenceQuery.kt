package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardInfoPrevOccurrenceQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardInfoPrevOccurrenceQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardInfoPrevOccurrenceQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery
import java.io.IOException

/**
 * Equality comes from occurrenceId alone, the only variable written by serializeVariables.
 */
data class LeaderboardInfoPrevOccurrenceQuery(
  val occurrenceId: String
) : Query<LeaderboardInfoPrevOccurrenceQuery.Data> {
  override fun id(): String = OPERATION_ID

  // The operation text is not bundled; only the id is sent to the server.
  override fun document(): String = error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    LeaderboardInfoPrevOccurrenceQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LeaderboardInfoPrevOccurrenceQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", RootQuery.type).selections(LeaderboardInfoPrevOccurrenceQuerySelections.root).build()

  /**
   * info may be null, and so may stats and meta below it; check each level before reading.
   */
  data class Data(
    val info: Info?
  ) : Query.Data

  data class Info(
    val name: String,
    val stats: Stats?
  )

  data class Stats(
    val label: String,
    val count: Int?,
    val meta: Meta?
  )

  /**
   * source is non-null, so every Meta carries the shared leaderboard fields.
   */
  data class Meta(
    val label: String,
    val source: LeaderboardFragment
  )

  companion object {
    /**
     * Sent in place of the document, so it must match the id the server knows for this operation.
     */
    val OPERATION_ID: String = "f8271e09-a3e6-45b4-a503-8fabdc988988"

    val OPERATION_NAME: String = "LeaderboardInfoPrevOccurrence"
  }
}
