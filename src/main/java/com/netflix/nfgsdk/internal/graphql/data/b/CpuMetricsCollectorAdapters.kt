/*
 * Converts the JSON response of NgpProgressGetSlotIdsQuery, imported here as CpuMetricsCollector,
 * to and from its Data, Slot and Id models. SlotsAdapter reads the top-level "ngpProgress_slots"
 * array and hands each element to SlotAdapter, which passes its "currentSnapshot" object on to
 * IdAdapter. Each reader loops on selectName over its own names list, so the order of fields in
 * the JSON does not matter. Every field in this file is required, so a missing one fails at the
 * `!!` when the model is built. The adapters keep no state beyond their constant names lists.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressGetSlotIdsQuery as CpuMetricsCollector

object CpuMetricsCollectorAdapters {
  object IdAdapter : Adapter<CpuMetricsCollector.Id> {
    /**
     * The position of each name in this list is the index selectName returns, and the when
     * branches below match on that index.
     */
    val names: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CpuMetricsCollector.Id {
      var _id: String? = null

      // The loop runs until selectName returns a value outside the list, so fields may arrive in
      // any order; a repeated key overwrites the earlier value.
      while(true) {
        when (reader.selectName(names)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If "id" never appeared, _id is still null and `!!` throws a NullPointerException instead
      // of building an Id.
      return CpuMetricsCollector.Id(
        id = _id!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CpuMetricsCollector.Id
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  object SlotsAdapter : Adapter<CpuMetricsCollector.Data> {
    val names: List<String> = listOf("ngpProgress_slots")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CpuMetricsCollector.Data {
      var _slots: List<CpuMetricsCollector.Slot>? = null

      while(true) {
        when (reader.selectName(names)) {
          // list() walks the array and obj() reads each element as a JSON object, so
          // {"ngpProgress_slots":[{...},{...}]} gives a two-element list of Slot.
          0 -> _slots =
              SlotAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CpuMetricsCollector.Data(
        slots = _slots!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CpuMetricsCollector.Data
    ) {
      writer.name("ngpProgress_slots")
      SlotAdapter.obj().list().toJson(writer, customScalarAdapters, value.slots)
    }
  }

  object SlotAdapter : Adapter<CpuMetricsCollector.Slot> {
    val names: List<String> = listOf("slotClientId", "currentSnapshot")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CpuMetricsCollector.Slot {
      var _slotClientId: String? = null
      var _currentSnapshot: CpuMetricsCollector.Id? = null

      while(true) {
        when (reader.selectName(names)) {
          0 -> _slotClientId = StringAdapter.fromJson(reader, customScalarAdapters)
          // currentSnapshot is a nested object, so IdAdapter is wrapped in obj() to consume its
          // braces; {"slotClientId":"a","currentSnapshot":{"id":"s1"}} becomes Slot("a",
          // Id("s1")).
          1 -> _currentSnapshot =
              IdAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CpuMetricsCollector.Slot(
        slotClientId = _slotClientId!!,
        currentSnapshot = _currentSnapshot!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CpuMetricsCollector.Slot
    ) {
      // Only names and values are written here; the enclosing braces come from the obj() wrapper
      // that SlotsAdapter applies to each element.
      writer.name("slotClientId")
      StringAdapter.toJson(writer, customScalarAdapters, value.slotClientId)
      writer.name("currentSnapshot")
      IdAdapter.obj().toJson(writer, customScalarAdapters, value.currentSnapshot)
    }
  }
}
