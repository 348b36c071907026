package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.RevokePushConsentAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.PushDeviceInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.e.RevokePushConsentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

/**
 * pushDeviceToken is the only variable, so two mutations built with equal ids compare equal.
 */
data class NgpRevokePushConsentMutation(
  val pushDeviceToken: String,
) : Mutation<NgpRevokePushConsentMutation.Data> {
  /**
   * This is the sole operation identifier, because document() always throws.
   */
  override fun id(): String = OPERATION_ID

  // The operation document is not bundled with this build
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PushDeviceInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = RevokePushConsentAdapters.RevokePushConsentAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type()
  ).selections(RevokePushConsentSelections.revokeSelections).build()

  data class Data(
    val infos: Infos
  ) : Mutation.Data

  /**
   * A null infos list and an empty list are distinct outcomes. Success.success may also be
   * null, which is not the same as false.
   */
  data class Infos(
    val infos: List<Success?>?
  )

  data class Success(
    val success: Boolean?
  )

  companion object {
    const val OPERATION_ID: String =
        "2f6ba5ab-b135-45b6-a322-0096070105d6"

    const val OPERATION_NAME: String = "NgpRevokePushConsent"
  }
}
