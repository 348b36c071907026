/*
 * Reads and writes the result of the ResetPreferredLanguage operation. NgpPlayerAdapter reads the
 * single top-level key and hands its object to ResetPreferredLanguageAdapter. That adapter first
 * reads only __typename, then rewinds and lets the success adapter and then the error adapter
 * re-read the same object when the typename matches their type. Writing follows the same path: the
 * typename comes first, then the fields of each non-null fragment are written flat into the same
 * object.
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
import com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguage.Data as NgpPlayer
import com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguage.Outcome as ResetPreferredLanguage
import com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguage.ResetPreferredLanguageError
import com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguage.ResetPreferredLanguageSuccess

object ResetPreferredLanguageAdapters {
  object NgpPlayerAdapter : Adapter<NgpPlayer> {
    /**
     * selectName returns the index in this list, so 0 means the ngpPlayer_resetPreferredLanguage
     * key. Any other result ends the read loop.
     */
    val RESPONSE_NAMES: List<String> = listOf("ngpPlayer_resetPreferredLanguage")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): NgpPlayer {
      // Stays null if the key never appears in the response.
      var resetPreferredLanguage: ResetPreferredLanguage? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so the outcome adapter can rewind over it.
          // nullable() turns a JSON null into a null field instead of failing.
          0 -> resetPreferredLanguage = ResetPreferredLanguageAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpPlayer(
          resetPreferredLanguage = resetPreferredLanguage
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: NgpPlayer
    ) {
      writer.name("ngpPlayer_resetPreferredLanguage")
      // The same wrapping is used on write, so a null outcome becomes JSON null and anything else
      // becomes a nested object.
      ResetPreferredLanguageAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.resetPreferredLanguage)
    }
  }

  object ResetPreferredLanguageAdapter : Adapter<ResetPreferredLanguage> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): ResetPreferredLanguage {
      var __typename: String? = null
      var asResetPreferredLanguageSuccess: ResetPreferredLanguageSuccess? = null
      var asResetPreferredLanguageError: ResetPreferredLanguageError? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Fails with IllegalStateException before any fragment is tried if the object has no
      // __typename.
      check(__typename != null) {
        "__typename was not found"
      }
      // Returns the reader to the start of the buffered object, so the success adapter also sees
      // keys that came before __typename. For example, in
      // {"preferredLanguageForGame":"en","__typename":…} the first key would otherwise already be
      // consumed.
      reader.rewind()
      // This is true only when __typename is in the listed set, here
      // NGPPlayer_ResetPreferredLanguageSuccess. A typename matching neither set leaves both
      // fragment fields null but keeps the typename.
      if (possibleTypes("NGPPlayer_ResetPreferredLanguageSuccess").evaluate(
          customScalarAdapters.variables(), __typename)) {
        asResetPreferredLanguageSuccess = ResetPreferredLanguageSuccessAdapter.fromJson(reader,
            customScalarAdapters)
      }

      // A second rewind is needed because the success adapter may have advanced the reader.
      // Without it, the error adapter would start partway through the object.
      reader.rewind()
      if (possibleTypes("NGPPlayer_ResetPreferredLanguageError").evaluate(
          customScalarAdapters.variables(), __typename)) {
        asResetPreferredLanguageError = ResetPreferredLanguageErrorAdapter.fromJson(reader,
            customScalarAdapters)
      }

      return ResetPreferredLanguage(
          __typename = __typename,
          asResetPreferredLanguageSuccess = asResetPreferredLanguageSuccess,
          asResetPreferredLanguageError = asResetPreferredLanguageError
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResetPreferredLanguage
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written straight after __typename, with no extra key or nested
      // object.
      if (value.asResetPreferredLanguageSuccess != null) {
        ResetPreferredLanguageSuccessAdapter.toJson(writer, customScalarAdapters,
            value.asResetPreferredLanguageSuccess)
      }
      if (value.asResetPreferredLanguageError != null) {
        ResetPreferredLanguageErrorAdapter.toJson(writer, customScalarAdapters,
            value.asResetPreferredLanguageError)
      }
    }
  }

  object ResetPreferredLanguageSuccessAdapter : Adapter<ResetPreferredLanguageSuccess> {
    val RESPONSE_NAMES: List<String> = listOf("preferredLanguageForGame")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): ResetPreferredLanguageSuccess {
      var preferredLanguageForGame: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> preferredLanguageForGame = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the preferredLanguageForGame key is absent, the !! throws NullPointerException. A JSON
      // null would already have failed in StringAdapter.
      return ResetPreferredLanguageSuccess(
          preferredLanguageForGame = preferredLanguageForGame!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResetPreferredLanguageSuccess
    ) {
      writer.name("preferredLanguageForGame")
      StringAdapter.toJson(writer, customScalarAdapters, value.preferredLanguageForGame)
    }
  }

  object ResetPreferredLanguageErrorAdapter : Adapter<ResetPreferredLanguageError> {
    val RESPONSE_NAMES: List<String> = listOf("description")

    override fun fromJson(
      reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters
    ): ResetPreferredLanguageError {
      var description: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A missing key and an explicit JSON null both leave description null.
          0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return ResetPreferredLanguageError(
          description = description
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: ResetPreferredLanguageError
    ) {
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }
}
