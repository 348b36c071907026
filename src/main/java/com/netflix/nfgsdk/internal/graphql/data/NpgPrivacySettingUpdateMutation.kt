/*
 * Defines a GraphQL mutation for the Apollo client that sends one privacy setting input and reads
 * back the outcome of the update. serializeVariables passes the whole mutation to
 * NpgPrivacySettingUpdateMutationVariablesAdapter to write the variables. adapter() reads the
 * response into Data through UpdatePrivacySettingDataAdapter wrapped by obj(), and rootField()
 * binds the selection set to the schema's Mutation type.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PrivacySettingAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.NpgPrivacySettingUpdateMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.UpdatePrivacySettingSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.SettingInput as PrivacySettingInput

import java.io.IOException

/**
 * Data class equality and hashing cover only input, so two mutations with equal input compare
 * equal.
 */
data class NpgPrivacySettingUpdateMutation(
  val input: PrivacySettingInput,
) : Mutation<NpgPrivacySettingUpdateMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Failures while writing propagate as IOException, as the annotation declares.
    NpgPrivacySettingUpdateMutationVariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PrivacySettingAdapters.UpdatePrivacySettingDataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.Companion.type()
  ).selections(selections = UpdatePrivacySettingSelections.updatePrivacySettingSelections).build()

  override fun toString(): String = "fromLibcore(CompositeMetrics=$input)"

  /**
   * The result is non-null, so a parsed Data always holds one to inspect; success or error inside
   * it tells the outcome.
   */
  data class Data(
    val ngpPlayerPrivacyUpdatePrivacySetting: UpdatePrivacySettingResult,
  ) : Mutation.Data {
    override fun toString(): String = "diff(diff=$ngpPlayerPrivacyUpdatePrivacySetting)"
  }

  /**
   * __typename says which outcome came back; the other one is null.
   */
  data class UpdatePrivacySettingResult(
    val typename: String,
    val success: UpdatePrivacySettingSuccess?,
    val error: UpdatePrivacySettingError?,
  ) {
    override fun toString(): String = "putMetric(putMetric=$typename, set=$success, diff=$error)"
  }

  /**
   * setting is non-null, so a success always carries a setting string.
   */
  data class UpdatePrivacySettingSuccess(
    val setting: String,
  ) {
    override fun toString(): String = "set(putMetric=$setting)"
  }

  /**
   * description is nullable, so an error may arrive without text.
   */
  data class UpdatePrivacySettingError(
    val description: String?,
  ) {
    override fun toString(): String = "getMetric(putMetric=$description)"
  }

  companion object {
    const val OPERATION_ID: String = "2ecad074-03c2-4638-ac14-932f93320a47"

    /**
     * Each read throws IllegalStateException, so document() fails on every call.
     */
    val OPERATION_DOCUMENT: String
      get() = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    val OPERATION_NAME: String = "NpgPrivacySettingUpdate"
  }
}
