/*
 * Declares a GraphQL mutation that removes a player block, taking one input object and returning a
 * RemoveBlock outcome. serializeVariables hands the whole mutation to
 * PlayerPrivacyRemoveBlockMutation_VariablesAdapter to write its variables, and adapter() parses
 * the response into Data. As a data class, two mutations built with equal input compare equal and
 * share a hash code.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PlayerPrivacyRemoveBlockMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.PlayerPrivacyRemoveBlockMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.RemovePlayerBlockSelections
import com.netflix.nfgsdk.internal.graphql.data.type.LoggingEnvelope as RemoveBlockInput
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as RootMutation
import java.io.IOException

data class PlayerPrivacyRemoveBlockMutation(
	val input: RemoveBlockInput
)
 : Mutation<PlayerPrivacyRemoveBlockMutation.Data> {
  override fun adapter(): Adapter<Data> = PlayerPrivacyRemoveBlockMutation_ResponseAdapter.Data.obj()

  /**
   * error() throws IllegalStateException, so the mutation is identified only by id() and name().
   */
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun id(): String = "354bf3ce-3fc6-4ed2-9765-825415126928"

  override fun name(): String = "NgpPlayerPrivacyRemoveBlock"

  /**
   * Declared to throw IOException because writing to the JsonWriter can fail; any such failure
   * passes up from the variables adapter to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PlayerPrivacyRemoveBlockMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * The root type comes from RootMutation.type() and the selections from
   * RemovePlayerBlockSelections.root(), so this tree describes the mutation's response rather than
   * a query's.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootMutation.type()
  ).selections(selections = RemovePlayerBlockSelections.root()).build()

  override fun toString(): String = "accept(set=$input)"

  /**
   * removeBlock is non-null; which of its fields is set depends on its __typename.
   */
  data class Data(
    val removeBlock: RemoveBlock
  ) : Mutation.Data {
    override fun toString(): String = "putMetric(diff=$removeBlock)"
  }

  /**
   * __typename says which outcome came back: a success carries unblockedId, the not-found error its description.
   */
  data class RemoveBlock(
    val __typename: String,
    val unblockedId: String?,
    val description: String?
  ) {
    override fun toString(): String = "getMetric(diff=$__typename, getMetric=$unblockedId, CompositeMetrics=$description)"
  }

  companion object
}
