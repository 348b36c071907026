package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.RegisterPushTokenAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.RegisterPushTokenSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

/**
 * Registers the device's push token for this game: the device (ESN, platform), the SDK version, the token, and the
 * game (app id and version, package, language). The answer has the push-consent shape: a list of infos, the first
 * of which tells whether it took. No persisted-query id stands for it, so [id] is the operation name, which a real
 * server would refuse; the stand-in routes by name.
 */
data class RegisterPushTokenMutation(
  val esn: String,
  val platform: String,
  val sdkVersion: String,
  val token: String,
  val appId: String,
  val appVersion: String,
  val packageName: String,
  val language: String,
) : Mutation<RegisterPushTokenMutation.Data> {
  override fun id(): String = name()

  override fun name(): String = "RegisterPushToken"

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): Adapter<Data> = RegisterPushTokenAdapters.DataAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
      RegisterPushTokenAdapters.VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type()
  ).selections(RegisterPushTokenSelections.__root).build()

  data class Data(
    val registerPushToken: RegisterPushToken,
  ) : Mutation.Data {
    fun registerPushToken(): RegisterPushToken = registerPushToken
  }

  /** A null infos list and an empty one are distinct answers. */
  data class RegisterPushToken(
    val infos: List<Info?>?,
  ) {
    fun infos(): List<Info?>? = infos
  }

  data class Info(
    val success: Boolean?,
  ) {
    fun isSuccess(): Boolean? = success
  }
}
