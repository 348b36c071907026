/*
 * Converts the response of the save-preferred-language mutation between JSON and Kotlin objects.
 * DataAdapter handles the top-level field ngpPlayer_savePreferredLanguage and passes its object to
 * SavePreferredLanguageAdapter. That adapter reads __typename first, then rewinds and reads the
 * fields of whichever variant the type name selects: Success, InvalidError or Error. Writing runs
 * the other way: the type name is written, then the fields of any present variant go flat into the
 * same JSON object. Rewinding works only because DataAdapter wraps the union adapter with
 * obj(true), which buffers the object.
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
import com.netflix.nfgsdk.internal.graphql.data.SavePreferredLanguageMutation as SavePreferredLanguageOperation
import kotlin.collections.listOf

object SavePreferredLanguageAdapters {
  object DataAdapter : Adapter<SavePreferredLanguageOperation.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SavePreferredLanguageOperation.Data = readData(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SavePreferredLanguageOperation.Data,
    ) = writeData(writer, customScalarAdapters, value)

    val RESPONSE_NAMES: List<String> = listOf("ngpPlayer_savePreferredLanguage")

    val version: Int = 8

    fun readData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SavePreferredLanguageOperation.Data {
      var ngpPlayer_savePreferredLanguage: SavePreferredLanguageOperation.SavePreferredLanguage? =
          null
      // A missing or null field leaves the payload null, and Data is still returned, so callers
      // must handle having no payload.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole object before SavePreferredLanguageAdapter runs, which is
          // what lets readSavePreferredLanguage call reader.rewind(). A plain obj() would not
          // allow those rewinds.
          0 ->
            ngpPlayer_savePreferredLanguage =
                SavePreferredLanguageAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
          else -> break
        }
      }
      return SavePreferredLanguageOperation.Data(ngpPlayer_savePreferredLanguage)
    }

    fun writeData(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SavePreferredLanguageOperation.Data,
    ) {
      writer.name("ngpPlayer_savePreferredLanguage")
      SavePreferredLanguageAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.savePreferredLanguage)
    }
  }

  object SavePreferredLanguageAdapter : Adapter<SavePreferredLanguageOperation.SavePreferredLanguage> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SavePreferredLanguageOperation.SavePreferredLanguage = readSavePreferredLanguage(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SavePreferredLanguageOperation.SavePreferredLanguage,
    ) = writeSavePreferredLanguage(writer, customScalarAdapters, value)

    /**
     * Only __typename is matched in this first pass. The variant fields are read later by the
     * variant adapters, after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    val version: Int = 8

    fun readSavePreferredLanguage(reader: JsonReader, customScalarAdapters:
        CustomScalarAdapters): SavePreferredLanguageOperation.SavePreferredLanguage {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws IllegalStateException with this message when the object has no type name, since the
      // choice of variant below depends on it.
      checkNotNull(__typename) {
        "__typename was not found"
      }
      // Each variant is read from the start of the object again, only when __typename matches it
      reader.rewind()
      // evaluate is true when __typename is the named type. Each check names a different type, so
      // at most one of success, invalidError and error is non-null, and an unknown type name
      // leaves all three null.
      val success = if (possibleTypes("NGPPlayer_SavePreferredLanguageSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        com.netflix.nfgsdk.internal.graphql.data.adapter.SavePreferredLanguageAdapters.SuccessAdapter.readSuccess(reader, customScalarAdapters)
      } else null
      reader.rewind()
      val invalidError = if (possibleTypes("NGPPlayer_PreferredLanguageInvalidError").evaluate(customScalarAdapters.variables(), __typename)) {
        com.netflix.nfgsdk.internal.graphql.data.adapter.SavePreferredLanguageAdapters.InvalidErrorAdapter.readInvalidError(reader, customScalarAdapters)
      } else null
      reader.rewind()
      val error = if (possibleTypes("NGPPlayer_SavePreferredLanguageError").evaluate(customScalarAdapters.variables(), __typename)) {
        com.netflix.nfgsdk.internal.graphql.data.adapter.SavePreferredLanguageAdapters.ErrorAdapter.readError(reader, customScalarAdapters)
      } else null
      // For example, __typename NGPPlayer_PreferredLanguageInvalidError with description "x" gives
      // that type name, invalidError holding "x", and null success and error.
      return SavePreferredLanguageOperation.SavePreferredLanguage(
          __typename = __typename,
          success = success,
          invalidError = invalidError,
          error = error
      )
    }

    fun writeSavePreferredLanguage(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SavePreferredLanguageOperation.SavePreferredLanguage,
    ) {
      // __typename is written first. The fields of any non-null variant then go into the same
      // object with no nested name, which matches the flat JSON the read path rewinds over.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.success != null) {
        SuccessAdapter.writeSuccess(writer, customScalarAdapters, value.success)
      }
      if (value.invalidError != null) {
        InvalidErrorAdapter.writeInvalidError(writer, customScalarAdapters,
            value.invalidError)
      }
      if (value.error != null) {
        ErrorAdapter.writeError(writer, customScalarAdapters, value.error)
      }
    }
  }

  /**
   * readSuccess is called from readSavePreferredLanguage after a rewind. It therefore reads the
   * union object's own fields and does not open an object of its own.
   */
  object SuccessAdapter : Adapter<SavePreferredLanguageOperation.Success> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SavePreferredLanguageOperation.Success = readSuccess(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SavePreferredLanguageOperation.Success,
    ) = writeSuccess(writer, customScalarAdapters, value)

    val RESPONSE_NAMES: List<String> = listOf("preferredLanguageForGame")

    val version: Int = 8

    fun readSuccess(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SavePreferredLanguageOperation.Success {
      var preferredLanguageForGame: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> preferredLanguageForGame = StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // preferredLanguageForGame is required: if the field is absent, the variable stays null and
      // !! throws NullPointerException.
      return SavePreferredLanguageOperation.Success(
          preferredLanguageForGame = preferredLanguageForGame!!
      )
    }

    fun writeSuccess(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SavePreferredLanguageOperation.Success,
    ) {
      writer.name("preferredLanguageForGame")
      StringAdapter.toJson(writer, customScalarAdapters, value.preferredLanguageForGame)
    }
  }

  object InvalidErrorAdapter : Adapter<SavePreferredLanguageOperation.InvalidError> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SavePreferredLanguageOperation.InvalidError = readInvalidError(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SavePreferredLanguageOperation.InvalidError,
    ) = writeInvalidError(writer, customScalarAdapters, value)

    val RESPONSE_NAMES: List<String> = listOf("description")

    val version: Int = 8

    fun readInvalidError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SavePreferredLanguageOperation.InvalidError {
      var description: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // description is optional. JSON null and an absent field both give null instead of an
          // error.
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SavePreferredLanguageOperation.InvalidError(
          description = description
      )
    }

    fun writeInvalidError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SavePreferredLanguageOperation.InvalidError,
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Has the same layout as InvalidErrorAdapter. The two differ only in the Kotlin type they
   * produce and in the type name that selects them in readSavePreferredLanguage.
   */
  object ErrorAdapter : Adapter<SavePreferredLanguageOperation.Error> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SavePreferredLanguageOperation.Error = readError(reader, customScalarAdapters)

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SavePreferredLanguageOperation.Error,
    ) = writeError(writer, customScalarAdapters, value)

    val RESPONSE_NAMES: List<String> = listOf("description")

    val version: Int = 8

    fun readError(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SavePreferredLanguageOperation.Error {
      var description: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return SavePreferredLanguageOperation.Error(
          description = description
      )
    }

    fun writeError(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: SavePreferredLanguageOperation.Error,
    ) {
      // A null description is written as JSON null, so the name is always emitted.
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }
}
