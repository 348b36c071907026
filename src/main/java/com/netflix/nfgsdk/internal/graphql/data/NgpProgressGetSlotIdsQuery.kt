/*
 * Describes a variable-free Apollo GraphQL query that fetches every progress slot, each with its
 * client id and the id of its current snapshot. The operation is known by id() and name(), sends
 * no variables, and parses the response with the slots adapter into Data.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.CpuMetricsCollectorAdapters
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressSlotsSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

/**
 * Query returning the ids of the progress slots.
 */
class NgpProgressGetSlotIdsQuery : Query<NgpProgressGetSlotIdsQuery.Data> {
  override fun id(): String = "5a81b3b4-cbbd-4bb7-8cb0-888b51434bb6"

  override fun name(): String = "NgpProgressGetSlotIds"

  // The document text is not available at runtime.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): Adapter<Data> = CpuMetricsCollectorAdapters.SlotsAdapter.obj()

  /**
   * Writes nothing, so any instance of this query sends the same empty variable set.
   */
  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // This query has no variables.
  }

  /**
   * Uses the Query type with the prebuilt slots selection set under a root field named data.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.type
  ).selections(ProgressSlotsSelections.progressSlotsSelections).build()

  /**
   * slots is non-null but may be empty when there are no slots.
   */
  data class Data(
    val slots: List<Slot>,
  ) : Query.Data {
    override fun toString(): String = "diff(set=$slots)"
  }

  /**
   * currentSnapshot is required, so every returned slot carries a snapshot id.
   */
  data class Slot(
    val slotClientId: String,
    val currentSnapshot: Id,
  ) {
    override fun toString(): String = "getMetric(diff=$slotClientId, putMetric=$currentSnapshot)"
  }

  data class Id(
    val id: String,
  ) {
    override fun toString(): String = "set(set=$id)"
  }

  companion object
}
