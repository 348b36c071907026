/*
 * Converts the response of NpgPrivacySettingUpdateMutation between JSON and data objects.
 * UpdatePrivacySettingDataAdapter reads the single required result field and passes it, buffered,
 * to UpdatePrivacySettingResultAdapter. That adapter reads __typename, then rewinds and fills the
 * success branch or the error branch, depending on which type name matches. The success branch
 * reads a required setting string, and the error branch reads an optional description. Writing
 * follows the same path, emitting __typename and then only the branches that are set.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateMutation.Data as UpdatePrivacySettingData
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateMutation.UpdatePrivacySettingError
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateMutation.UpdatePrivacySettingResult
import com.netflix.nfgsdk.internal.graphql.data.NpgPrivacySettingUpdateMutation.UpdatePrivacySettingSuccess

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object PrivacySettingAdapters {
  /**
   * Top-level adapter for the mutation data, whose single result field is required.
   */
  object UpdatePrivacySettingDataAdapter : Adapter<UpdatePrivacySettingData> {
    val RESPONSE_NAMES: List<String> = listOf("ngpPlayerPrivacy_updatePrivacySetting")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePrivacySettingData
    ): Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePrivacySettingData {
      var ngpPlayerPrivacyUpdatePrivacySetting: UpdatePrivacySettingResult? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the result object, which UpdatePrivacySettingResultAdapter needs
          // because it rewinds twice.
          0 -> ngpPlayerPrivacyUpdatePrivacySetting = UpdatePrivacySettingResultAdapter.obj(
              true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the response lacks ngpPlayerPrivacy_updatePrivacySetting, the !! throws
      // NullPointerException.
      return UpdatePrivacySettingData(
          ngpPlayerPrivacyUpdatePrivacySetting = ngpPlayerPrivacyUpdatePrivacySetting!!)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePrivacySettingData
    ) {
      writer.name("ngpPlayerPrivacy_updatePrivacySetting")
      UpdatePrivacySettingResultAdapter.obj(
          true).toJson(writer, customScalarAdapters,
          value.ngpPlayerPrivacyUpdatePrivacySetting)
    }
  }

  /**
   * Produces a result where typename is always set and at most one of success and error is
   * non-null, since each branch is gated on a different exact type name.
   */
  object UpdatePrivacySettingResultAdapter : Adapter<UpdatePrivacySettingResult> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePrivacySettingResult
    ): Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePrivacySettingResult {
      var typename: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename no branch can be chosen, so reading stops with an exception.
      if(typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // Each possible type re-reads the same object from the start
      reader.rewind()
      // evaluate matches typename against the listed name. For example, a typename of
      // NGPPlayerPrivacy_UpdatePrivacySettingSuccess gives a parsed success and a null error,
      // while an unknown typename leaves both null.
      val success: UpdatePrivacySettingSuccess?
      if (possibleTypes("NGPPlayerPrivacy_UpdatePrivacySettingSuccess").evaluate(customScalarAdapters.variables(), typename)) {
        success = UpdatePrivacySettingSuccessAdapter.fromJson(reader,
            customScalarAdapters)
      } else {
        success = null
      }
      // Rewind again so the error branch starts from the beginning of the object, even if the
      // success branch has read through it.
      reader.rewind()
      val error: UpdatePrivacySettingError?
      if (possibleTypes("NGPPlayerPrivacy_UpdatePrivacySettingError").evaluate(customScalarAdapters.variables(), typename)) {
        error = UpdatePrivacySettingErrorAdapter.fromJson(reader,
            customScalarAdapters)
      } else {
        error = null
      }
      return UpdatePrivacySettingResult(typename, success, error)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePrivacySettingResult
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // Only non-null branches are written, so a result with neither branch produces an object
      // holding just __typename.
      if(value.success != null) {
        UpdatePrivacySettingSuccessAdapter.write(writer, customScalarAdapters, value.success)
      }
      if(value.error != null) {
        UpdatePrivacySettingErrorAdapter.write(writer, customScalarAdapters, value.error)
      }
    }
  }

  /**
   * Reads the error branch. A missing description and a JSON null both produce an error with a
   * null description.
   */
  object UpdatePrivacySettingErrorAdapter : Adapter<UpdatePrivacySettingError> {
    val RESPONSE_NAMES: List<String> = listOf("description")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePrivacySettingError
    ): Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePrivacySettingError {
      var description: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return UpdatePrivacySettingError(description)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePrivacySettingError
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Reads the success branch, whose setting field is required.
   */
  object UpdatePrivacySettingSuccessAdapter : Adapter<UpdatePrivacySettingSuccess> {
    val RESPONSE_NAMES: List<String> = listOf("setting")

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePrivacySettingSuccess
    ): Unit = write(writer, customScalarAdapters, value)

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdatePrivacySettingSuccess {
      var setting: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> setting = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing setting key throws NullPointerException at the !!, so a parsed success never has
      // a null setting.
      return UpdatePrivacySettingSuccess(setting!!)
    }

    fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdatePrivacySettingSuccess
    ) {
      // The name matches the only entry in RESPONSE_NAMES, so fromJson can read back an object
      // written here.
      writer.name("setting")
      StringAdapter.toJson(writer, customScalarAdapters, value.setting)
    }
  }
}
