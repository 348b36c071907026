/*
 * Models one GraphQL mutation that sends a flow key and gets back the signup flow state. The
 * Apollo client takes the operation's id and name, writes the variables through
 * serializeVariables, and parses the reply with adapter() into Data. Data's nullable
 * ngpSignupNavigateBack holds a typename and the SignupFlowState fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NavigateBackResponseAdapter as NgpSignupNavigateBackMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.FlowContextAdapter as NgpSignupNavigateBackMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.SignupNavigateBackSelections as NgpSignupNavigateBackMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

/**
 * Mutation to navigate backwards in the signup flow
 */
public data class NgpSignupNavigateBackMutation(
  public val flowKey: String,
) : Mutation<NgpSignupNavigateBackMutation.Data> {
  /**
   * obj() wraps the response adapter so that it reads and writes a whole JSON object.
   */
  override fun adapter(): Adapter<Data> = NgpSignupNavigateBackMutation_ResponseAdapter.NavigateBackAdapter.obj()

  /**
   * Reading the query text always throws IllegalStateException, so nothing may depend on
   * document(); id() and name() are what identify the operation.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun id(): String = "7419d01a-6b49-4a2f-a69a-dce6d8d6d7e7"

  override fun name(): String = "NgpSignupNavigateBack"

  override fun rootField(): CompiledField {
    // The root is named data and typed as the Mutation type, and its children come from the
    // navigateBack selections.
    return CompiledField.Builder("data", MutationType.type())
    .selections(NgpSignupNavigateBackMutationSelections.navigateBack
    )
    .build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole mutation object is handed over, so the variables adapter chooses which properties
    // go into the JSON.
    NgpSignupNavigateBackMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "skipSpaces(diff=$flowKey)"

  public companion object;

  /**
   * ngpSignupNavigateBack is null whenever the response carries null for that field.
   */
  public data class Data(
    public val ngpSignupNavigateBack: NgpSignupNavigateBack?,
  ) : Mutation.Data {
    override fun toString(): String = "getMetric(getMetric=$ngpSignupNavigateBack)"
  }

  public data class NgpSignupNavigateBack(
    public val __typename: String,
    public val signupFlowState: SignupFlowState,
  ) {
    override fun toString(): String = "putMetric(set=$__typename, getMetric=$signupFlowState)"
  }
}
