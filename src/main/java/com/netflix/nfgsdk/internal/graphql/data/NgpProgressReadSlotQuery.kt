package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.ProgressAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.DownloadableItemFields
import com.netflix.nfgsdk.internal.graphql.data.selections.ProgressSlotSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryRootType
import java.io.IOException

/**
 * Reads one progress slot by slotName. The generated adapters write the variables and parse the
 * response.
 */
class NgpProgressReadSlotQuery(
  val slotName: String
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

  override fun adapter(): Adapter<Data> = ProgressAdapters.SlotAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryRootType.type)
      .selections(ProgressSlotSelections.progressSlot)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    SlotNameAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Only slotName decides equality, so two queries for the same slot compare equal.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is NgpProgressReadSlotQuery) return false

    if (slotName != other.slotName) return false

    return true
  }

  /**
   * Kept consistent with equals: the hash comes from slotName alone.
   */
  override fun hashCode(): Int {
    var result = slotName.hashCode()
    return result
  }

  override fun toString(): String = "readFieldAsS(putMetric=$slotName)"

  /**
   * ngpProgressSlot is null when the response holds no slot. Otherwise its __typename says which
   * of onProgressSlot and onValidationError is filled.
   */
  data class Data(
    val ngpProgressSlot: NgpProgressSlot?
  ) : Query.Data {
    override fun toString(): String = "diff(set=$ngpProgressSlot)"
  }

  data class NgpProgressSlot(
    val __typename: String,
    val onProgressSlot: OnProgressSlot?,
    val onValidationError: OnValidationError?
  ) {
    override fun toString(): String = "set(putMetric=$__typename, getMetric=$onProgressSlot, CompositeMetrics=$onValidationError)"
  }

  data class OnProgressSlot(
    val slotClientId: String,
    val currentSnapshot: CurrentSnapshot
  ) {
    override fun toString(): String = "CompositeMetrics(putMetric=$slotClientId, diff=$currentSnapshot)"
  }

  /**
   * The snapshot's fields arrive through the DownloadableItemFields fragment, next to __typename.
   */
  data class CurrentSnapshot(
    val __typename: String,
    val snapshotFragment: DownloadableItemFields
  ) {
    override fun toString(): String = "getMetric(diff=$__typename, getMetric=$snapshotFragment)"
  }

  data class OnValidationError(
    val description: String?
  ) {
    override fun toString(): String = "equals(CompositeMetrics=$description)"
  }

  companion object
}
