package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardInfoPrevOccurrenceQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardNameInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.e.PreviousOccurrenceSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.StartDateFields
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery
import java.io.IOException

/**
 * Equality comes from leaderboardName alone, the only variable written by serializeVariables.
 */
data class LeaderboardInfoPrevOccurrenceQuery(
  override val leaderboardName: String
) : Query<LeaderboardInfoPrevOccurrenceQuery.Data>, LeaderboardNameInput {
  override fun id(): String = OPERATION_ID

  // The operation text is not bundled; only the id is sent to the server.
  override fun document(): String = error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    LeaderboardNameInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LeaderboardInfoPrevOccurrenceQuery_ResponseAdapter.LeaderboardAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", RootQuery.type).selections(PreviousOccurrenceSelections.previousOccurrenceSelections).build()

  /**
   * previousOccurrence may be null, and so may asNGPLeaderboard and recurringState below it; check
   * each level before reading.
   */
  data class Data(
    val previousOccurrence: PreviousOccurrence?
  ) : Query.Data

  data class PreviousOccurrence(
    val __typename: String,
    val asNGPLeaderboard: NGPLeaderboard?
  )

  data class NGPLeaderboard(
    val name: String,
    val totalPlayerEntries: Int?,
    val recurringState: RecurringState?
  )

  /**
   * recurringStateFragment is non-null, so every RecurringState carries the start dates.
   */
  data class RecurringState(
    val __typename: String,
    val recurringStateFragment: StartDateFields
  )

  companion object {
    /**
     * Sent in place of the document, so it must match the id the server knows for this operation.
     */
    val OPERATION_ID: String = "f8271e09-a3e6-45b4-a503-8fabdc988988"

    val OPERATION_NAME: String = "LeaderboardInfoPrevOccurrence"
  }
}
