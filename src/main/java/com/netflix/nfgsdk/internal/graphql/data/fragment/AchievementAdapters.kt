/*
 * Converts the AggregatedStatOutcome fragment, imported under the alias StatValueResult, between
 * JSON and its Kotlin form. The outer adapter first reads __typename, then rewinds and hands the
 * same object to at most one of three branch adapters, picked by matching that typename against
 * each branch's possible type; the other branches stay null. Writing runs the other way:
 * __typename first, then the fields of whichever branches are non-null. All four adapters are
 * stateless objects whose only data is the constant list of JSON names they select.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcome as StatValueResult

object AchievementAdapters {
  object AchievementAdapter : Adapter<StatValueResult> {
    val TYPENAME_NAME: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValueResult {
      var __typename: String? = null
      // Reads names until selectName stops returning 0, the index of __typename in TYPENAME_NAME;
      // only that key is kept here.
      while (true) {
        when (reader.selectName(TYPENAME_NAME)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException when the object had no __typename, since no branch can
      // be chosen without it.
      check(__typename != null) {
        "__typename was not found".toString()
      }
      // Each inline fragment is read again from the start of the object.
      reader.rewind()
      // evaluate is true only when __typename is in the listed possible types; e.g.
      // "NGPStat_StatValueSuccess" fills value here and, as the three type names differ, leaves
      // definition and status null.
      val value = if (possibleTypes("NGPStat_StatValueSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        ValueAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.rewind()
      val definition = if (possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(customScalarAdapters.variables(), __typename)) {
        DefinitionAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      reader.rewind()
      val status = if (possibleTypes("NGPStat_StatValueNotFoundError").evaluate(customScalarAdapters.variables(), __typename)) {
        StatusAdapter.fromJson(reader, customScalarAdapters)
      } else {
        null
      }
      return StatValueResult(
        typename = __typename,
        onStatValueSuccess = value,
        onUnknownStatDefinitionError = definition,
        onStatValueNotFoundError = status,
      )
    }

    /**
     * Writes names straight into the current object without opening or closing one, so the
     * enclosing object is begun and ended by the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatValueResult) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

      val value_ = value.onStatValueSuccess
      if (value_ != null) {
        ValueAdapter.toJson(writer, customScalarAdapters, value_)
      }
      val definition = value.onUnknownStatDefinitionError
      if (definition != null) {
        DefinitionAdapter.toJson(writer, customScalarAdapters, definition)
      }
      val status = value.onStatValueNotFoundError
      if (status != null) {
        StatusAdapter.toJson(writer, customScalarAdapters, status)
      }
    }
  }

  /**
   * Reads the success branch: the stat name and its aggregated value as an Int, in either key
   * order.
   */
  object ValueAdapter : Adapter<StatValueResult.OnStatValueSuccess> {
    val NAMES: List<String> = listOf("statDefinitionName", "aggregatedStatValueAsInt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValueResult.OnStatValueSuccess {
      var statDefinitionName: String? = null
      var aggregatedStatValueAsInt: Int? = null
      while (true) {
        when (reader.selectName(NAMES)) {
          0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> aggregatedStatValueAsInt = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! operators throw NullPointerException if either key was absent, so a success object
      // missing aggregatedStatValueAsInt fails rather than defaulting to 0.
      return StatValueResult.OnStatValueSuccess(
        statDefinitionName = statDefinitionName!!,
        aggregatedStatValueAsInt = aggregatedStatValueAsInt!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatValueResult.OnStatValueSuccess) {
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)

      writer.name("aggregatedStatValueAsInt")
      IntAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValueAsInt)
    }
  }

  object StatusAdapter : Adapter<StatValueResult.OnStatValueNotFoundError> {
    val NAME: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValueResult.OnStatValueNotFoundError {
      // message holds the __typename value, the only key this branch selects.
      var message: String? = null
      while (true) {
        when (reader.selectName(NAME)) {
          0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // !! throws NullPointerException when __typename is missing from the object.
      return StatValueResult.OnStatValueNotFoundError(
        typename = message!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatValueResult.OnStatValueNotFoundError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    }
  }

  /**
   * Matches StatusAdapter for the unknown-definition branch: only __typename is read and written,
   * and a missing one fails at the !! below.
   */
  object DefinitionAdapter : Adapter<StatValueResult.OnUnknownStatDefinitionError> {
    val NAME: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValueResult.OnUnknownStatDefinitionError {
      var typename: String? = null
      while (true) {
        when (reader.selectName(NAME)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return StatValueResult.OnUnknownStatDefinitionError(
        typename = typename!!,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatValueResult.OnUnknownStatDefinitionError) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    }
  }
}
