/*
 * Serializes the push-token registration mutation's variables and reads its response.
 * VariablesAdapter writes eight string variables as flat name/value pairs and cannot read them
 * back. The response goes from DataAdapter to RegisterPushTokenAdapter and on to a list of
 * InfoAdapter objects, each holding an optional success flag.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.RegisterPushTokenMutation

/** The variables and the answer of [RegisterPushTokenMutation]. */
object RegisterPushTokenAdapters {
  object VariablesAdapter : Adapter<RegisterPushTokenMutation> {
    /**
     * Reading variables back is not supported; every fromJson call throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushTokenMutation =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPushTokenMutation) {
      // Pairs are written in list order, each through StringAdapter, so every variable is a
      // non-null string.
      listOf("esn" to value.esn, "platform" to value.platform, "sdkVersion" to value.sdkVersion, "token" to value.token,
          "appId" to value.appId, "appVersion" to value.appVersion, "packageName" to value.packageName,
          "language" to value.language).forEach { (name, variable) ->
        writer.name(name)
        StringAdapter.toJson(writer, customScalarAdapters, variable)
      }
    }
  }

  object DataAdapter : Adapter<RegisterPushTokenMutation.Data> {
    /**
     * The position of a name in this list is the index selectName returns, so it must match the
     * when branches.
     */
    val names: List<String> = listOf("registerPushToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushTokenMutation.Data {
      var registerPushToken: RegisterPushTokenMutation.RegisterPushToken? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> registerPushToken = RegisterPushTokenAdapter.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The root field is required; a missing one makes !! throw NullPointerException.
      return RegisterPushTokenMutation.Data(registerPushToken!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPushTokenMutation.Data) {
      writer.name("registerPushToken")
      // registerPushToken is written as an object, never as null.
      RegisterPushTokenAdapter.obj().toJson(writer, customScalarAdapters, value.registerPushToken)
    }
  }

  object RegisterPushTokenAdapter : Adapter<RegisterPushTokenMutation.RegisterPushToken> {
    val names: List<String> = listOf("infos")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushTokenMutation.RegisterPushToken {
      var infos: List<RegisterPushTokenMutation.Info?>? = null
      while (true) {
        when (reader.selectName(names)) {
          // The adapter chain accepts a null list and null entries inside it, so infos can be
          // null, empty, or a list such as [{success: true}, null].
          0 -> infos = InfoAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RegisterPushTokenMutation.RegisterPushToken(infos)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPushTokenMutation.RegisterPushToken) {
      writer.name("infos")
      // Writes the same shape back: JSON null for a null list and null for each null entry.
      InfoAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.infos)
    }
  }

  object InfoAdapter : Adapter<RegisterPushTokenMutation.Info> {
    val names: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushTokenMutation.Info {
      var success: Boolean? = null
      while (true) {
        when (reader.selectName(names)) {
          // success may be absent or JSON null, both giving null.
          0 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return RegisterPushTokenMutation.Info(success)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegisterPushTokenMutation.Info) {
      // Writes JSON null when success is null.
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
