/*
 * Defines a GraphQL mutation with a single NgpRegistrationConfigurationInput argument, whose
 * response wraps a SignupFlowState fragment. serializeVariables hands the whole operation to
 * RegistrationConfigurationMutationAdapter to write the variables. The response is parsed by
 * NgpRegistrationConfigurationMutationAdapter.DataAdapter into Data, using the selections from
 * SignupInitSelections.ngpSignupInit under the Mutation type. Equality and hashing depend only on
 * options, so two instances built from equal inputs are interchangeable as keys. document() always
 * throws, so callers identify the operation by OPERATION_ID and OPERATION_NAME.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpRegistrationConfigurationMutationAdapter as NgpRegistrationConfigurationMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.RegistrationConfigurationMutationAdapter as NgpRegistrationConfigurationMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.SignupInitSelections as NgpRegistrationConfigurationMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NgpRegistrationConfigurationInput
import java.io.IOException

data class NgpRegistrationConfigurationMutation(
  public val options: NgpRegistrationConfigurationInput,
) : Mutation<NgpRegistrationConfigurationMutation.Data> {
  public override fun id(): String  = OPERATION_ID

  public override fun name(): String  = OPERATION_NAME

  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // Passes this operation itself, so the adapter reads options from it; an IOException from the
    // writer propagates, which @Throws declares for Java callers.
    NgpRegistrationConfigurationMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = NgpRegistrationConfigurationMutationResponseAdapter.DataAdapter.obj()

  public override fun rootField(): CompiledField  {
    // The root is typed against the schema's Mutation type, and the selections are taken from
    // SignupInitSelections.ngpSignupInit.
    val builder = CompiledField.Builder("data", MutationType.type())
    return builder.selections(NgpRegistrationConfigurationMutationSelections.ngpSignupInit).build()
  }

  /**
   * error() throws IllegalStateException on every call.
   */
  public override fun document(): String = error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * Checks identity first, then the type, then options, the only property.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpRegistrationConfigurationMutation) return false

    if (options != other.options) return false

    return true
  }

  /**
   * Matches equals: equal options always give equal hashes.
   */
  public override fun hashCode(): Int = options.hashCode()

  /**
   * The output labels options as CompositeMetrics, so logged text shows that label rather than the
   * property name.
   */
  public override fun toString(): String = "NgpRegistrationConfigurationMutation(CompositeMetrics=$options)"

  /**
   * ngpSignupInit may be null, so a Data can carry no signup state.
   */
  public data class Data(
    public val ngpSignupInit: NgpSignupInit?,
  ) : Mutation.Data {
    public override fun toString(): String = "Data(CompositeMetrics=$ngpSignupInit)"
  }

  /**
   * Both fields are non-null, so any NgpSignupInit carries a __typename and a SignupFlowState.
   */
  public data class NgpSignupInit(
    public val __typename: String,
    public val signupFlowState: SignupFlowState,
  ) {
    /**
     * Prints __typename under the label getMetric and the fragment under the label set.
     */
    public override fun toString(): String = "set(getMetric=$__typename, set=$signupFlowState)"
  }

  public companion object {
    public const val OPERATION_ID: String = "8290e126-4468-43b7-9994-a4ab8c28e0da"

    public const val OPERATION_NAME: String = "NgpRegistrationConfiguration"
  }
}
