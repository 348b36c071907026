/*
 * Defines a GraphQL mutation that submits signup registration input for the flow named by flowKey.
 * The runtime serializes variables through the aliased variables adapter, passing it this whole
 * operation. It decodes the response through the aliased response adapter into Data, whose
 * nullable result holds a __typename and a SignupFlowState fragment. The operation and both result
 * classes define equality, hashing and string form by hand over their stored properties.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SignupRegistrationSubmitAdapters as NgpSignupRegistrationSubmitResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.PriorityEventAdapter as NgpSignupRegistrationSubmitVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.SignupRegistrationSubmitSelections as NgpSignupRegistrationSubmitSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

/**
 * enabled is a plain constructor parameter, not a property, so it is never stored and plays no
 * part in equals, hashCode, toString or the variables.
 */
class NgpSignupRegistrationSubmit(
  val flowKey: String,
  val fields: NGPSignupRegistrationInputFields,
  enabled: Boolean
) : Mutation<NgpSignupRegistrationSubmit.Data> {
  // The passed flag is ignored; the mutation always uses true.
  val isTrialOnly: Boolean = true

  override fun name(): String = "NgpSignupRegistrationSubmit"

  // The query document is not bundled; only the operation id is sent.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun id(): String = OPERATION_ID

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The name is fully qualified because inside this class NgpSignupRegistrationSubmit means the
    // nested result class. The short form would reject every other operation instance, so only
    // identical references would compare equal.
    if (other !is com.netflix.nfgsdk.internal.graphql.data.NgpSignupRegistrationSubmit) return false
    if (flowKey != other.flowKey) return false
    if (fields != other.fields) return false
    if (isTrialOnly != other.isTrialOnly) return false
    return true
  }

  /**
   * With isTrialOnly fixed at true, its term is always Boolean.hashCode(true), 1231, so the result
   * is 31 * (31 * flowKey.hashCode() + fields.hashCode()) + 1231.
   */
  override fun hashCode(): Int {
    var result = flowKey.hashCode()
    result = 31 * result + fields.hashCode()
    result = 31 * result + isTrialOnly.hashCode()
    return result
  }

  override fun toString(): String = "getScClkTck(diff=$flowKey, putMetric=$fields, CompositeMetrics=$isTrialOnly)"

  class Data(
    val ngpSignupRegistrationSubmit: NgpSignupRegistrationSubmit?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (ngpSignupRegistrationSubmit != other.ngpSignupRegistrationSubmit) return false
      return true
    }

    /**
     * A null result hashes to 0, which stays consistent with equals treating two null results as
     * equal.
     */
    override fun hashCode(): Int {
      val result = ngpSignupRegistrationSubmit
      return if (result == null) 0 else result.hashCode()
    }

    override fun toString(): String {
      return "getMetric(CompositeMetrics=$ngpSignupRegistrationSubmit)"
    }
  }

  class NgpSignupRegistrationSubmit(
    val __typename: String,
    val signupFlowState: SignupFlowState
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Here the short name is correct, because it is the nested result class this method belongs
      // to.
      if (other !is NgpSignupRegistrationSubmit) return false
      if (__typename != other.__typename) return false
      if (signupFlowState != other.signupFlowState) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + signupFlowState.hashCode()
      return result
    }

    override fun toString(): String {
      return "diff(set=$__typename, getMetric=$signupFlowState)"
    }
  }

  override fun adapter(): Adapter<Data> = NgpSignupRegistrationSubmitResponseAdapter.SignupRegistrationSubmit.obj()

  @com.apollographql.apollo3.annotations.ApolloInternal()
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = MutationType.type()
      ).selections(
          NgpSignupRegistrationSubmitSelections.registrationSubmit
        ).build()

  /**
   * Hands the writer and this operation to the variables adapter, which writes the variables
   * object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    NgpSignupRegistrationSubmitVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  companion object {
    const val OPERATION_ID: String = "189cf0b0-fd61-484b-9edb-9401fc4e9f55"
  }
}
