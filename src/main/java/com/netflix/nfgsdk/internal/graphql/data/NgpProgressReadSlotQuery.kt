package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpProgressReadSlotResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpProgressReadSlotVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProgressSlotFields
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpProgressReadSlotSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryRootType
import java.io.IOException

/**
 * Reads one progress slot by slotId. The generated adapters write the variables and parse the
 * response.
 */
class NgpProgressReadSlotQuery(
  val slotId: String
) : Query<NgpProgressReadSlotQuery.Data> {
  /**
   * The request sends this id in place of the query text. It has to match the operation the server
   * registered, because document() has no text to fall back on.
   */
  override fun id(): String = "6d5c0faa-1800-4ab4-abde-1413f299412c"

  /**
   * Any path that needs the query text fails here, so requests can only go by id().
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpProgressReadSlot"

  override fun adapter(): Adapter<Data> = NgpProgressReadSlotResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type)
      .selections(NgpProgressReadSlotSelections.root)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NgpProgressReadSlotVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * Only slotId decides equality, so two queries for the same slot compare equal.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is NgpProgressReadSlotQuery) return false

    if (slotId != other.slotId) return false

    return true
  }

  /**
   * Kept consistent with equals: the hash comes from slotId alone.
   */
  override fun hashCode(): Int {
    var result = slotId.hashCode()
    return result
  }

  override fun toString(): String = "readFieldAsS(putMetric=$slotId)"

  /**
   * slot is null when the response holds no slot. Inside it, entry and progress can each be null
   * independently.
   */
  data class Data(
    val slot: Slot?
  ) : Query.Data {
    override fun toString(): String = "diff(set=$slot)"
  }

  data class Slot(
    val name: String,
    val entry: Entry?,
    val progress: Progress?
  ) {
    override fun toString(): String = "set(putMetric=$name, getMetric=$entry, CompositeMetrics=$progress)"
  }

  data class Entry(
    val name: String,
    val value: Value
  ) {
    override fun toString(): String = "CompositeMetrics(putMetric=$name, diff=$value)"
  }

  /**
   * The slot's fields arrive through the ProgressSlotFields fragment, next to the name.
   */
  data class Value(
    val name: String,
    val progressSlotFields: ProgressSlotFields
  ) {
    override fun toString(): String = "getMetric(diff=$name, getMetric=$progressSlotFields)"
  }

  data class Progress(
    val value: String?
  ) {
    override fun toString(): String = "equals(CompositeMetrics=$value)"
  }

  companion object
}
