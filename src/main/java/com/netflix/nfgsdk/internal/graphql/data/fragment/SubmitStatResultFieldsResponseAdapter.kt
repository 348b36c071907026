/*
 * Turns a stat-submission result, whose shape depends on __typename, into StatOutcome (imported as
 * SubmitStatResultFields) and back. SubmitStatResultFieldsAdapter reads __typename first. It then
 * rewinds the reader and, for each of three inline fragments whose type matches, lets that
 * sub-adapter read the same object again. The sub-adapters read and write the flat fields of an
 * object that is already open and never write braces themselves. On output, the outer adapter
 * writes __typename and then lets each non-null fragment add its fields to the same object.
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
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatOutcome as SubmitStatResultFields

object SubmitStatResultFieldsResponseAdapter {
  /**
   * Reads only __typename, so a parsed archived-definition error carries no other data.
   */
  object ArchivedStatDefinitionErrorAdapter :
      Adapter<SubmitStatResultFields.OnArchivedStatDefinitionError> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitStatResultFields.OnArchivedStatDefinitionError {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SubmitStatResultFields.OnArchivedStatDefinitionError(
        typename = typename!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitStatResultFields.OnArchivedStatDefinitionError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }
  }

  /**
   * Builds the success fragment. All three fields are required, and a missing one throws through
   * !!.
   */
  object SubmitStatValueAsIntSuccessAdapter :
      Adapter<SubmitStatResultFields.OnSubmitStatValueAsIntSuccess> {
    val RESPONSE_NAMES: List<String> = listOf("statDefinitionName", "statValue",
        "aggregatedStatValue")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitStatResultFields.OnSubmitStatValueAsIntSuccess {
      var statDefinitionName: String? = null
      var statValue: Int? = null
      var aggregatedStatValue: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> statDefinitionName = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> statValue = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> aggregatedStatValue = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SubmitStatResultFields.OnSubmitStatValueAsIntSuccess(
        statDefinitionName = statDefinitionName!!,
        statValue = statValue!!,
        aggregatedStatValue = aggregatedStatValue!!
      )
    }

    /**
     * The three fields are always written in this fixed order, whatever order they were read in.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitStatResultFields.OnSubmitStatValueAsIntSuccess
    ) {
      writer.name("statDefinitionName")
      StringAdapter.toJson(writer, customScalarAdapters, value.statDefinitionName)
      writer.name("statValue")
      IntAdapter.toJson(writer, customScalarAdapters, value.statValue)
      writer.name("aggregatedStatValue")
      IntAdapter.toJson(writer, customScalarAdapters, value.aggregatedStatValue)
    }
  }

  /**
   * Has the same shape as ArchivedStatDefinitionErrorAdapter and carries only the typename.
   */
  object UnknownStatDefinitionErrorAdapter :
      Adapter<SubmitStatResultFields.OnUnknownStatDefinitionError> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitStatResultFields.OnUnknownStatDefinitionError {
      var typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SubmitStatResultFields.OnUnknownStatDefinitionError(
        typename = typename!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitStatResultFields.OnUnknownStatDefinitionError
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    }
  }

  /**
   * Decides which inline fragment, if any, applies to the result object and collects it.
   */
  object SubmitStatResultFieldsAdapter : Adapter<SubmitStatResultFields> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SubmitStatResultFields {
      var typename: String? = null
      // This first pass collects only __typename; the fragment fields are read on later passes,
      // after rewinding.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename no fragment can be chosen, so check throws an IllegalStateException
      // with this message instead of returning an empty result.
      check(typename != null) { "__typename was not found" }
      // Each matching inline fragment reads the same object again from its start.
      reader.rewind()
      var onSubmitStatValueAsIntSuccess: SubmitStatResultFields.OnSubmitStatValueAsIntSuccess? =
          null
      // evaluate is true when typename is the listed type. Because the three checks name different
      // types, at most one fragment is filled. For example, typename
      // "NGPStat_UnknownStatDefinitionError" leaves the success and archived fields null, and an
      // unlisted typename leaves all three null.
      if (possibleTypes("NGPStat_SubmitStatValueAsIntSuccess").evaluate(
          customScalarAdapters.variables(), typename)) {
        onSubmitStatValueAsIntSuccess =
            SubmitStatValueAsIntSuccessAdapter.fromJson(reader, customScalarAdapters)
      }
      // The success adapter may have consumed the object, so the reader is rewound again; the next
      // fragment check then starts from the first field.
      reader.rewind()
      var onUnknownStatDefinitionError: SubmitStatResultFields.OnUnknownStatDefinitionError? = null
      if (possibleTypes("NGPStat_UnknownStatDefinitionError").evaluate(
          customScalarAdapters.variables(), typename)) {
        onUnknownStatDefinitionError =
            UnknownStatDefinitionErrorAdapter.fromJson(reader, customScalarAdapters)
      }
      reader.rewind()
      var onArchivedStatDefinitionError: SubmitStatResultFields.OnArchivedStatDefinitionError? =
          null
      if (possibleTypes("NGPStat_ArchivedStatDefinitionError").evaluate(
          customScalarAdapters.variables(), typename)) {
        onArchivedStatDefinitionError =
            ArchivedStatDefinitionErrorAdapter.fromJson(reader, customScalarAdapters)
      }
      // After the check, typename is smart-cast to non-null, so it is passed here without !!.
      return SubmitStatResultFields(
        typename = typename,
        onSubmitStatValueAsIntSuccess = onSubmitStatValueAsIntSuccess,
        onUnknownStatDefinitionError = onUnknownStatDefinitionError,
        onArchivedStatDefinitionError = onArchivedStatDefinitionError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SubmitStatResultFields
    ) {
      // __typename is written first. Each fragment that is present then adds its fields to the
      // same open object, with no nested braces.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Null fragments write nothing, so a result with an unknown typename serializes as an object
      // holding only __typename.
      if (value.onSubmitStatValueAsIntSuccess != null) {
        SubmitStatValueAsIntSuccessAdapter.toJson(writer, customScalarAdapters,
            value.onSubmitStatValueAsIntSuccess)
      }
      if (value.onUnknownStatDefinitionError != null) {
        UnknownStatDefinitionErrorAdapter.toJson(writer, customScalarAdapters,
            value.onUnknownStatDefinitionError)
      }
      if (value.onArchivedStatDefinitionError != null) {
        ArchivedStatDefinitionErrorAdapter.toJson(writer, customScalarAdapters,
            value.onArchivedStatDefinitionError)
      }
    }
  }
}
