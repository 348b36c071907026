/*
 * Maps the "registerPushConsent" mutation response to and from the Data, Infos and Success models
 * of NgpRegisterPushConsentMutation, imported here as CpuMetricsCollectorInitializer.
 * RegisterPushConsentAdapter reads the top-level field and passes its object to InfosAdapter.
 * InfosAdapter reads an "infos" array and sends each of its elements to SuccessAdapter. Only the
 * top-level object is required. The infos list, each of its elements and each success flag may be
 * null, and each layer of the adapter chain matches one of those nullabilities.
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
import com.netflix.nfgsdk.internal.graphql.data.NgpRegisterPushConsentMutation as CpuMetricsCollectorInitializer

object PushConsentAdapters {
  object RegisterPushConsentAdapter : Adapter<CpuMetricsCollectorInitializer.Data>
      {
    val names: List<String> = listOf("registerPushConsent")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CpuMetricsCollectorInitializer.Data {
      var _infos: CpuMetricsCollectorInitializer.Infos? = null

      while(true) {
        when (reader.selectName(names)) {
          // obj() makes InfosAdapter consume the braces of the registerPushConsent object; if the
          // field is absent, _infos stays null and the `!!` below throws.
          0 -> _infos =
              InfosAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CpuMetricsCollectorInitializer.Data(
        infos = _infos!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CpuMetricsCollectorInitializer.Data
    ) {
      writer.name("registerPushConsent")
      InfosAdapter.obj().toJson(writer, customScalarAdapters, value.infos)
    }
  }

  object InfosAdapter : Adapter<CpuMetricsCollectorInitializer.Infos> {
    val names: List<String> = listOf("infos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CpuMetricsCollectorInitializer.Infos {
      // Both the list and its elements are nullable, which matches the two nullable() wrappers
      // used to read it.
      var _infos: List<CpuMetricsCollectorInitializer.Success?>? = null

      while(true) {
        when (reader.selectName(names)) {
          // Read from the inside out: obj() parses one element object, the inner nullable()
          // accepts a JSON null element, list() walks the array, and the outer nullable() accepts
          // null for the whole field; [null, {"success":true}] yields listOf(null, Success(true)).
          0 -> _infos =
              SuccessAdapter.obj().nullable().list().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // There is no `!!` here, so an absent "infos" key leaves the list null instead of failing.
      return CpuMetricsCollectorInitializer.Infos(
        infos = _infos
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CpuMetricsCollectorInitializer.Infos
    ) {
      writer.name("infos")
      SuccessAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.infos)
    }
  }

  object SuccessAdapter : Adapter<CpuMetricsCollectorInitializer.Success> {
    val names: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CpuMetricsCollectorInitializer.Success {
      var _success: Boolean? = null

      while(true) {
        when (reader.selectName(names)) {
          // NullableBooleanAdapter accepts true, false or JSON null, so {"success":null} and {}
          // both produce Success(null).
          0 -> _success = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return CpuMetricsCollectorInitializer.Success(
        success = _success
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: CpuMetricsCollectorInitializer.Success
    ) {
      writer.name("success")
      // The name is always written, so a null success is written out as an explicit JSON null
      // rather than omitted.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
