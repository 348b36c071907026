package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpRevokePushConsentMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpRevokePushConsentMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpRevokePushConsentMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * consentId is the only variable, so two mutations built with equal ids compare equal.
 */
data class NgpRevokePushConsentMutation(
  val consentId: String,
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
    NgpRevokePushConsentMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = NgpRevokePushConsentMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type
  ).selections(NgpRevokePushConsentMutationSelections.root).build()

  data class Data(
    val revokePushConsent: RevokePushConsent
  ) : Mutation.Data

  /**
   * A null consents list and an empty list are distinct outcomes. Consent.granted may also be
   * null, which is not the same as false.
   */
  data class RevokePushConsent(
    val consents: List<Consent>?
  )

  data class Consent(
    val granted: Boolean?
  )

  companion object {
    const val OPERATION_ID: String =
        "2f6ba5ab-b135-45b6-a322-0096070105d6"

    const val OPERATION_NAME: String = "NgpRevokePushConsent"
  }
}
