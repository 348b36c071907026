/*
 * Converts the delete-slot mutation response between JSON and its generated types.
 * DeleteSlotAdapter reads the optional ngpProgress_deleteSlot field through ProgressAdapter.
 * ProgressAdapter reads __typename, then rewinds and tries three result shapes in turn: slot
 * conflict, delete success and validation error. A slot conflict carries an optional current
 * snapshot, which CurrentSnapshotAdapter reads the same way: __typename first, then a rewind into
 * the SnapshotFieldsAdapter fragment. ProgressAdapter and CurrentSnapshotAdapter are reached
 * through obj(true), which buffers the object so these rewinds can replay it.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.CurrentSnapshot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.Data as DeleteSlot
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.DeleteSlotSuccess
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.Progress
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.SlotConflictError
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressDeleteSlotMutation.ValidationError
import com.netflix.nfgsdk.internal.graphql.data.fragment.DownloadableItemFieldsResponseAdapter.DownloadableItemFieldsAdapter as SnapshotFieldsAdapter

object DeleteSlotMutationAdapter {
  public object CurrentSnapshotAdapter : Adapter<CurrentSnapshot> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CurrentSnapshot {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A snapshot without __typename fails here with IllegalStateException before the fragment is
      // read.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // This needs the buffered reader from obj(true) in SlotConflictErrorAdapter; the fragment
      // then reads its fields from the start of the same object.
      reader.rewind()
      val snapshotFields = SnapshotFieldsAdapter.fromJson(reader, customScalarAdapters)
      return CurrentSnapshot(
        __typename = __typename,
        snapshotFields = snapshotFields
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CurrentSnapshot
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields go into the same JSON object right after __typename.
      SnapshotFieldsAdapter.toJson(writer, customScalarAdapters, value.snapshotFields)
    }
  }

  public object DeleteSlotAdapter : Adapter<DeleteSlot> {
    public val RESPONSE_NAMES: List<String> = listOf("ngpProgress_deleteSlot")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteSlot {
      // This stays null when the key is absent or its value is JSON null, because the field is
      // optional.
      var ngpProgressDeleteSlot: Progress? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
              ngpProgressDeleteSlot = ProgressAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return DeleteSlot(
        ngpProgressDeleteSlot = ngpProgressDeleteSlot
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteSlot
    ) {
      // A null result is written as JSON null under this key.
      writer.name("ngpProgress_deleteSlot")
      ProgressAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.ngpProgressDeleteSlot)
    }
  }

  public object ProgressAdapter : Adapter<Progress> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Progress {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // Each possible type reads the buffered object again from its start
      reader.rewind()
      // Every type check uses the same __typename. For example, "NGPProgress_DeleteSlotSuccess"
      // fills only asDeleteSlotSuccess and leaves the other two null, and a name matching none of
      // the three leaves all three null.
      var asSlotConflictError: SlotConflictError? = null
      if (possibleTypes("NGPProgress_SlotConflictError").evaluate(customScalarAdapters.variables(), __typename)) {
        asSlotConflictError = SlotConflictErrorAdapter.fromJson(reader, customScalarAdapters)
      }
      // Without this rewind, a branch that ran above would leave the reader at the end of the
      // object, and the next adapter would find no fields.
      reader.rewind()
      var asDeleteSlotSuccess: DeleteSlotSuccess? = null
      if (possibleTypes("NGPProgress_DeleteSlotSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        asDeleteSlotSuccess = DeleteSlotSuccessAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      var asValidationError: ValidationError? = null
      if (possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.variables(), __typename)) {
        asValidationError = ValidationErrorAdapter.fromJson(reader, customScalarAdapters)
      }
      return Progress(
        __typename = __typename,
        asSlotConflictError = asSlotConflictError,
        asDeleteSlotSuccess = asDeleteSlotSuccess,
        asValidationError = asValidationError
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: Progress
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Writes the fields of each non-null subtype into the same object after __typename; a value
      // parsed by fromJson has one of them set at most.
      if (value.asSlotConflictError != null) {
        SlotConflictErrorAdapter.toJson(writer, customScalarAdapters,
            value.asSlotConflictError)
      }
      if (value.asDeleteSlotSuccess != null) {
        DeleteSlotSuccessAdapter.toJson(writer, customScalarAdapters,
            value.asDeleteSlotSuccess)
      }
      if (value.asValidationError != null) {
        ValidationErrorAdapter.toJson(writer, customScalarAdapters,
            value.asValidationError)
      }
    }
  }

  public object DeleteSlotSuccessAdapter : Adapter<DeleteSlotSuccess> {
    /**
     * In selectName, index 0 maps to slotClientId and index 1 to lastSnapshotId.
     */
    public val RESPONSE_NAMES: List<String> = listOf("slotClientId", "lastSnapshotId")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        DeleteSlotSuccess {
      var slotClientId: String? = null
      var lastSnapshotId: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> lastSnapshotId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both ids are required: a missing key leaves the variable null and `!!` throws
      // NullPointerException.
      return DeleteSlotSuccess(
        slotClientId = slotClientId!!,
        lastSnapshotId = lastSnapshotId!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: DeleteSlotSuccess
    ) {
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)

      writer.name("lastSnapshotId")
      StringAdapter.toJson(writer, customScalarAdapters, value.lastSnapshotId)
    }
  }

  public object SlotConflictErrorAdapter : Adapter<SlotConflictError> {
    public val RESPONSE_NAMES: List<String> = listOf("currentSnapshot")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SlotConflictError {
      var currentSnapshot: CurrentSnapshot? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The snapshot is optional. JSON null or an absent key leaves currentSnapshot null;
          // otherwise CurrentSnapshotAdapter reads a buffered copy of the object.
          0 ->
              currentSnapshot = CurrentSnapshotAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return SlotConflictError(
        currentSnapshot = currentSnapshot
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SlotConflictError
    ) {
      writer.name("currentSnapshot")
      CurrentSnapshotAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.currentSnapshot)
    }
  }

  public object ValidationErrorAdapter : Adapter<ValidationError> {
    public val RESPONSE_NAMES: List<String> = listOf("description")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ValidationError {
      var description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // description may be JSON null, which NullableStringAdapter turns into a Kotlin null.
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ValidationError(
        description = description
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ValidationError
    ) {
      writer.name("description")
      // A null description is written as JSON null rather than omitted.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }
}
