/*
 * Reads and writes the "revokePushConsent" mutation response, building the Data, Infos and Success
 * models of NgpRevokePushConsentMutation. Data is imported here as RevokePushConsent. The flow
 * runs from RevokePushConsentAdapter to InfosAdapter to SuccessAdapter, and each adapter hands the
 * nested value to the next one. The revokePushConsent object itself must be present. The infos
 * array, its entries and each success value are all allowed to be null.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpRevokePushConsentMutation.Infos
import com.netflix.nfgsdk.internal.graphql.data.NgpRevokePushConsentMutation.Data as RevokePushConsent
import com.netflix.nfgsdk.internal.graphql.data.NgpRevokePushConsentMutation.Success

object RevokePushConsentAdapters {
  object RevokePushConsentAdapter : Adapter<RevokePushConsent> {
    val names: List<String> = listOf("revokePushConsent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RevokePushConsent {
      var _infos: Infos? = null

      while(true) {
        when (reader.selectName(names)) {
          // The revokePushConsent value must be a JSON object, and obj() consumes its braces
          // before InfosAdapter reads the fields inside.
          0 -> _infos =
              InfosAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response without "revokePushConsent" leaves _infos null, so `!!` throws a
      // NullPointerException here.
      return RevokePushConsent(
        infos = _infos!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: RevokePushConsent
    ) {
      writer.name("revokePushConsent")
      InfosAdapter.obj().toJson(writer, customScalarAdapters, value.infos)
    }
  }

  object InfosAdapter : Adapter<Infos> {
    val names: List<String> = listOf("infos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Infos {
      var _infos: List<Success?>? = null

      while(true) {
        when (reader.selectName(names)) {
          // Each wrapper adds one layer: element object, nullable element, array, nullable array;
          // {"infos":null} gives Infos(null), while {"infos":[{"success":false}]} gives
          // Infos(listOf(Success(false))).
          0 -> _infos =
              SuccessAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Infos(
        infos = _infos
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Infos
    ) {
      writer.name("infos")
      // Uses the same wrapper chain as fromJson, so a value that has been read can be written back
      // in the same JSON shape.
      SuccessAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.infos)
    }
  }

  object SuccessAdapter : Adapter<Success> {
    val names: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Success
        {
      var _success: Boolean? = null

      while(true) {
        when (reader.selectName(names)) {
          // A missing or null "success" key both leave _success null, and no `!!` is applied to
          // it.
          0 -> _success = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return Success(
        success = _success
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: Success
    ) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
