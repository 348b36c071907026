/*
 * Describes an Apollo GraphQL mutation that deletes a named progress slot, optionally tied to a
 * snapshot id, together with the typed shape of its answer. The client identifies the operation by
 * id() and name(). It writes slotName and snapShotId as variables through
 * SlotSnapshotVariablesAdapter, then reads the JSON response through the adapter from adapter()
 * into Data. The answer is a Progress holding one optional member per outcome: a conflict carrying
 * the server's current snapshot, a success carrying the slot id and last snapshot id, or a
 * validation error with a description.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.DeleteSlotMutationAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SlotSnapshotVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.DownloadableItemFields
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpProgressDeleteSlotSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import java.io.IOException

/**
 * As a data class, two instances with the same slotName and snapShotId are equal and hash alike.
 * snapShotId may be null.
 */
data class NgpProgressDeleteSlotMutation(
  val slotName: String,
  val snapShotId: String?,
) : Mutation<NgpProgressDeleteSlotMutation.Data> {
  /**
   * Fixed operation id; because document() throws, this id and name() are the only way the
   * operation is identified at runtime.
   */
  override fun id(): String = "b838fcb0-3ce0-4112-99c7-dfc328f9173a"

  override fun name(): String = "NgpProgressDeleteSlot"

  // The document text is not available at runtime.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * obj() wraps the generated adapter so it reads Data from, and writes it to, a JSON object.
   */
  override fun adapter(): Adapter<Data> = DeleteSlotMutationAdapter.DeleteSlotAdapter.obj()

  /**
   * Passes this whole instance to the variables adapter, so both fields are written there,
   * including a null snapShotId; failures from the writer surface as IOException.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SlotSnapshotVariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Pairs the schema's Mutation type with the prebuilt ngpProgressDeleteSlot selection set under a
   * root field named data.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type()
  ).selections(NgpProgressDeleteSlotSelections.ngpProgressDeleteSlot).build()

  override fun toString(): String = "CpuMetrics(putMetric=$slotName, getMetric=$snapShotId)"

  /**
   * A null ngpProgressDeleteSlot means the server returned no result object for the mutation.
   */
  data class Data(
    val ngpProgressDeleteSlot: Progress?,
  ) : Mutation.Data {
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$ngpProgressDeleteSlot)"
  }

  /**
   * Only __typename is required. Its value says which of the three parts is filled.
   */
  data class Progress(
    val __typename: String,
    val asSlotConflictError: SlotConflictError?,
    val asDeleteSlotSuccess: DeleteSlotSuccess?,
    val asValidationError: ValidationError?,
  ) {
    override fun toString(): String =
        "getMetric(set=${__typename}, getMetric=$asSlotConflictError, diff=$asDeleteSlotSuccess, CompositeMetrics=$asValidationError)"
  }

  /**
   * On success, both ids are non-null strings.
   */
  data class DeleteSlotSuccess(
    val slotClientId: String,
    val lastSnapshotId: String,
  ) {
    override fun toString(): String = "set(set=$slotClientId, putMetric=$lastSnapshotId)"
  }

  /**
   * currentSnapshot is nullable, so a conflict may arrive without the snapshot it conflicted with.
   */
  data class SlotConflictError(
    val currentSnapshot: CurrentSnapshot?,
  ) {
    override fun toString(): String = "isValid(CompositeMetrics=$currentSnapshot)"
  }

  data class ValidationError(
    val description: String?,
  ) {
    override fun toString(): String = "equals(putMetric=$description)"
  }

  /**
   * The snapshot's fields come through the shared DownloadableItemFields fragment, and __typename
   * is kept alongside them.
   */
  data class CurrentSnapshot(
    val __typename: String,
    val snapshotFields: DownloadableItemFields,
  ) {
    override fun toString(): String = "diff(set=${__typename}, putMetric=$snapshotFields)"
  }

  companion object
}
