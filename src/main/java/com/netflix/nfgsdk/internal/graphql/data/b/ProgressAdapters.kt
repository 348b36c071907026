/*
 * Converts the response of the progress slot read query between JSON and its Kotlin data classes,
 * in both directions. SlotAdapter handles the root data and passes the slot object to
 * ProgressAdapter. ProgressAdapter reads __typename first, then rewinds the reader so that each
 * type-conditioned branch parses the same object again: SlotDataAdapter for slots and
 * DescriptionAdapter for validation errors. SlotDataAdapter hands the snapshot to MetricAdapter,
 * which also rewinds and then defers to the shared downloadable item fragment adapter. Writing
 * walks the same tree and emits __typename before any branch fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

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
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressReadSlotQuery as ProgressSlotOperation
import com.netflix.nfgsdk.internal.graphql.data.fragment.DownloadableItemFieldsResponseAdapter

object ProgressAdapters {
  object SlotAdapter : Adapter<ProgressSlotOperation.Data> {
    /**
     * The position of each name in this list is the index that selectName returns and that the
     * when below matches on.
     */
    val names = listOf("ngpProgress_slot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressSlotOperation.Data {
      var _ngpProgress_slot: ProgressSlotOperation.NgpProgressSlot? = null
      // Reads known fields until selectName gives an index other than 0, which ends the object.
      loop@ while (true) {
        when (reader.selectName(names)) {
          // obj(true) buffers the slot object so ProgressAdapter can rewind it. nullable() turns a
          // JSON null into a null ngpProgressSlot.
          0 -> _ngpProgress_slot = ProgressAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ProgressSlotOperation.Data(
        ngpProgressSlot = _ngpProgress_slot
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProgressSlotOperation.Data) {
      writer.name("ngpProgress_slot")
      // Through nullable(), a null slot is written as a JSON null instead of an object.
      ProgressAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpProgressSlot)
    }
  }

  object ProgressAdapter : Adapter<ProgressSlotOperation.NgpProgressSlot> {
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressSlotOperation.NgpProgressSlot {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Without __typename no branch can be chosen, so parsing stops with an exception.
      if (typename == null) throw IllegalStateException("__typename was not found")
      // Each inline fragment reads the same object again from its start.
      reader.rewind()
      // A slot is parsed only when the typename matches NGPProgress_Slot. For example, typename
      // "NGPProgress_Slot" gives a non-null onProgressSlot, and any other typename leaves it null.
      val _slotId: ProgressSlotOperation.OnProgressSlot? = if(possibleTypes("NGPProgress_Slot").evaluate(customScalarAdapters.variables(), typename)) SlotDataAdapter.fromJson(reader, customScalarAdapters) else null
      // A second rewind lets the validation-error branch start from the object's first field,
      // since the slot branch may have consumed fields.
      reader.rewind()
      // If the typename matches neither condition, both branch values stay null and only the
      // typename is kept.
      val _errorMessage: ProgressSlotOperation.OnValidationError? = if(possibleTypes("NGPProgress_ValidationError").evaluate(customScalarAdapters.variables(), typename)) DescriptionAdapter.fromJson(reader, customScalarAdapters) else null
      return ProgressSlotOperation.NgpProgressSlot(
        typename,
        _slotId,
        _errorMessage
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProgressSlotOperation.NgpProgressSlot) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Branch fields are written flat into the same object right after __typename, and only for
      // branches that are present.
      if (value.onProgressSlot != null) {
        SlotDataAdapter.toJson(writer, customScalarAdapters, value.onProgressSlot)
      }
      if (value.onValidationError != null) {
        DescriptionAdapter.toJson(writer, customScalarAdapters, value.onValidationError)
      }
    }
  }

  object SlotDataAdapter : Adapter<ProgressSlotOperation.OnProgressSlot> {
    val names = listOf("slotClientId", "currentSnapshot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressSlotOperation.OnProgressSlot {
      var _slotClientId: String? = null
      var _currentSnapshot: ProgressSlotOperation.CurrentSnapshot? = null
      loop@ while (true) {
        when (reader.selectName(names)) {
          0 -> _slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          // Unlike the slot, the snapshot has no nullable() wrapper, and it is buffered so
          // MetricAdapter can rewind it.
          1 -> _currentSnapshot = MetricAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // The !! makes parsing fail if either slotClientId or currentSnapshot was missing from the
      // JSON.
      return ProgressSlotOperation.OnProgressSlot(
        slotClientId = _slotClientId!!,
        currentSnapshot = _currentSnapshot!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProgressSlotOperation.OnProgressSlot) {
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
      writer.name("currentSnapshot")
      MetricAdapter.obj(true).toJson(writer, customScalarAdapters, value.currentSnapshot)
    }
  }

  object MetricAdapter : Adapter<ProgressSlotOperation.CurrentSnapshot> {
    val names = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressSlotOperation.CurrentSnapshot {
      var typename: String? = null
      loop@ while (true) {
        when (reader.selectName(names)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      if (typename == null) throw IllegalStateException("__typename was not found")
      // Rewinding hands the fragment adapter the whole object, so it can read its own fields,
      // including any that came before or after __typename.
      reader.rewind()
      val snapshotFragment = DownloadableItemFieldsResponseAdapter.DownloadableItemFieldsAdapter.fromJson(reader, customScalarAdapters)
      return ProgressSlotOperation.CurrentSnapshot(
        typename,
        snapshotFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProgressSlotOperation.CurrentSnapshot) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object as __typename, mirroring how fromJson
      // reads them.
      DownloadableItemFieldsResponseAdapter.DownloadableItemFieldsAdapter.toJson(writer, customScalarAdapters, value.snapshotFragment)
    }
  }

  object DescriptionAdapter : Adapter<ProgressSlotOperation.OnValidationError> {
    val names = listOf("description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ProgressSlotOperation.OnValidationError {
      var _description: String? = null
      loop@ while (true) {
        when (reader.selectName(names)) {
          // A missing description and a JSON null both leave description as null.
          0 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return ProgressSlotOperation.OnValidationError(
        description = _description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ProgressSlotOperation.OnValidationError) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }
}
