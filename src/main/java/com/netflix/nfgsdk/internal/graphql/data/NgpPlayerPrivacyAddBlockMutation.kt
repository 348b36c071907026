/*
 * Defines a GraphQL mutation that sends one privacy add-block input and reads back a single
 * result. The client gets the operation's identity from id() and name(), writes input through the
 * variables adapter, and parses the reply with the response adapter into Data. Data holds a
 * BlockResult, and its __typename tells a success from an error. rootField pairs the Mutation root
 * type with the addPlayerBlock selections.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayerPrivacyAddBlockMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayerPrivacyAddBlockMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.e.CpuFrequencyMetricsCollectorInitializer
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.EngagementState as PlayerPrivacyAddBlockInput

/**
 * Equality and hashing follow input's own equals and hashCode, since it is the only property.
 */
data class NgpPlayerPrivacyAddBlockMutation(
  val input: PlayerPrivacyAddBlockInput,
) : Mutation<NgpPlayerPrivacyAddBlockMutation.Data> {
  /**
   * Every instance returns the same OPERATION_ID, whatever input holds.
   */
  override fun id(): String = OPERATION_ID

  // The operation document is not bundled with this build
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passing this lets the adapter read input from the mutation itself.
    NgpPlayerPrivacyAddBlockMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads a JSON object.
   */
  override fun adapter(): Adapter<Data> = NgpPlayerPrivacyAddBlockMutation_ResponseAdapter.Data.obj()

  /**
   * The root field is named data, is typed as the Mutation root, and takes its selections from
   * CpuFrequencyMetricsCollectorInitializer.addPlayerBlock().
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type()
  ).selections(CpuFrequencyMetricsCollectorInitializer.addPlayerBlock()).build()

  /**
   * result is non-null; which of its fields is set depends on its __typename.
   */
  data class Data(
    val result: BlockResult
  ) : Mutation.Data

  /**
   * __typename says which outcome came back: a success carries blockedId, each error its description.
   */
  data class BlockResult(
    val __typename: String,
    val blockedId: String?,
    val description: String?
  )

  companion object {
    const val OPERATION_ID: String =
        "5dae5461-af5f-4a68-84a8-e70e5715f55f"

    /**
     * name() returns this constant for every instance.
     */
    const val OPERATION_NAME: String = "NgpPlayerPrivacyAddBlock"
  }
}
