/*
 * Reads and writes the data of a GetAggregatedStatValue response. StatAdapter handles the optional
 * ngpStat_aggregatedStatValue field and passes its object to AggregatedStatValueAdapter. That
 * adapter first checks for __typename, then rewinds so AchievementAdapters.AchievementAdapter
 * reads the same object into metrics. Writing follows the same path, with the fragment's fields
 * placed flat beside __typename instead of under a nested name.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.AchievementAdapters
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValue.AggregatedStatValue
import com.netflix.nfgsdk.internal.graphql.data.GetAggregatedStatValue.Data as Stat

object StatAdapters {
  object StatAdapter : Adapter<Stat> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Stat {
      var aggregatedStatValue: AggregatedStatValue? = null
      while (true) {
        // selectName gives 0 only for ngpStat_aggregatedStatValue, and any other result ends the
        // loop, so if the field never appears the value stays null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which is what lets the later reader.rewind() read
          // it a second time.
          0 -> aggregatedStatValue = AggregatedStatValueAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
          else -> break
        }
      }

      return Stat(
        aggregatedStatValue = aggregatedStatValue
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Stat) {
      writer.name("ngpStat_aggregatedStatValue")
      AggregatedStatValueAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.aggregatedStatValue)
    }

    val RESPONSE_NAMES: List<String> = listOf("ngpStat_aggregatedStatValue")
  }

  object AggregatedStatValueAdapter : Adapter<AggregatedStatValue> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AggregatedStatValue {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws IllegalStateException with this message instead of building a
      // partial value.
      check(__typename != null) {
        "__typename was not found"
      }

      // Rewind so the fragment adapter reads the same object from the start.
      reader.rewind()
      val metrics = AchievementAdapters.AchievementAdapter.fromJson(reader, customScalarAdapters)
      return AggregatedStatValue(
        __typename = __typename!!,
        metrics = metrics
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: AggregatedStatValue) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same open object, so the output has __typename
      // followed by the metrics fields at one level.
      AchievementAdapters.AchievementAdapter.toJson(writer, customScalarAdapters, value.metrics)
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
