/*
 * Defines an Apollo mutation that sends one NgpAccountUpgradeInput and reads back an optional
 * upgrade result holding a SignupFlowState fragment. The client gets the operation's fixed id and
 * name, writes `options` through the variables adapter, then decodes the reply with the data
 * adapter wrapped by obj(). rootField links that reply to the selection set rooted at the Mutation
 * type. A missing upgrade decodes to a null field rather than a failure.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ResponseAdapters as NgpAccountUpgradeMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.AccountUpgradeMutationAdapter as NgpAccountUpgradeMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpAccountUpgradeSelections as NgpAccountUpgradeMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NgpAccountUpgradeInput

/**
 * Only `options` varies between requests, so two instances with equal input are equal and produce
 * the same variables.
 */
data class NgpAccountUpgradeMutation(
  val options: NgpAccountUpgradeInput,
) : Mutation<NgpAccountUpgradeMutation.Data> {
  override fun id(): String = "1f308fb1-56f5-4708-92e8-58741b072963"

  override fun name(): String = "NgpAccountUpgrade"

  // The GraphQL document is not shipped with this operation; only its id is sent.
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands the whole instance to the adapter, which reads `options` from it and writes the
    // variables JSON.
    NgpAccountUpgradeMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the data adapter so it reads the reply as a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = NgpAccountUpgradeMutation_ResponseAdapter.DataAdapter.obj()

  /**
   * Describes the reply root as a field named data of the Mutation type, whose selections list the
   * fields the reply holds.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type()
  ).selections(NgpAccountUpgradeMutationSelections.root)
      .build()

  override fun toString(): String = "NgpAccountUpgradeMutation(getMetric=$options)"

  data class Data(
    @Deprecated(message = "Experimental")
    val upgrade: NgpAccountUpgrade?,
  ) : Mutation.Data {
    override fun toString(): String = "Data(CompositeMetrics=$upgrade)"
  }

  data class NgpAccountUpgrade(
    val __typename: String,
    val signupFlowState: SignupFlowState,
  ) {
    override fun toString(): String = "set(getMetric=$__typename, set=$signupFlowState)"
  }

  companion object
}
