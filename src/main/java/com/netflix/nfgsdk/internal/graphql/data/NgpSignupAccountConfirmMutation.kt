/*
 * Describes the GraphQL mutation that confirms an account within the signup flow named by flowKey,
 * with optional input fields and an ImageSize variable. Its variables are written by passing the
 * whole mutation to the flow variables adapter. The confirm adapter reads the reply into Data.
 * Data's optional NgpSignupAccountConfirm always carries a SignupFlowState fragment and may carry
 * an Account wrapping the AccountFragment fragment. Equality and hashing at each level combine
 * every field, so parsed replies and mutations compare as values.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SignupAccountConfirmAdapters as NgpSignupAccountConfirmMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.FlowAdapter as NgpSignupAccountConfirmMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragment
import com.netflix.nfgsdk.internal.graphql.data.e.SignupAccountConfirmSelections as NgpSignupAccountConfirmMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize

/**
 * fields is the only nullable variable. equals and hashCode still include it, so two nulls are
 * equal and a null hashes to 0.
 */
class NgpSignupAccountConfirmMutation(
  val flowKey: String,
  val fields: NGPSignupAccountConfirmInputFields?,
  val profileIconSize: ImageSize,
) : Mutation<NgpSignupAccountConfirmMutation.Data> {
  // Only the operation id is shipped; the document text is not available.
  override fun document(): String =
    throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NgpSignupAccountConfirmMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = NgpSignupAccountConfirmMutationResponseAdapter.ConfirmAdapter.obj()

  override fun rootField(): CompiledField {
    val builder = CompiledField.Builder(name = "data", type = MutationType.type())
    return builder.selections(NgpSignupAccountConfirmMutationSelections.confirmSelections).build()
  }

  /**
   * A null ngpSignupAccountConfirm hashes to 0 and equals only another Data with a null value.
   */
  class Data(val ngpSignupAccountConfirm: NgpSignupAccountConfirm?) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (ngpSignupAccountConfirm != other.ngpSignupAccountConfirm) return false

      return true
    }

    override fun hashCode(): Int = ngpSignupAccountConfirm.hashCode()

    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$ngpSignupAccountConfirm)"
  }

  /**
   * signupFlowState is non-null, so a parsed NgpSignupAccountConfirm always includes flow state,
   * even when account is null.
   */
  class NgpSignupAccountConfirm(
    val __typename: String,
    val account: Account?,
    val signupFlowState: SignupFlowState,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSignupAccountConfirm) return false

      if (__typename != other.__typename) return false
      if (account != other.account) return false
      if (signupFlowState != other.signupFlowState) return false

      return true
    }

    /**
     * For example, a __typename hash of 2, a null account and a signupFlowState hash of 7 give
     * 31*(31*2 + 0) + 7 = 1929.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + account.hashCode()
      result = 31 * result + signupFlowState.hashCode()
      return result
    }

    override fun toString(): String =
      "putMetric(getMetric=$__typename, CompositeMetrics=$account, set=$signupFlowState)"
  }

  /**
   * accountFields is non-null, so an Account exists only together with its AccountFragment data.
   */
  class Account(val __typename: String, val accountFields: AccountFragment) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Account) return false

      if (__typename != other.__typename) return false
      if (accountFields != other.accountFields) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + accountFields.hashCode()
      return result
    }

    override fun toString(): String = "getMetric(CompositeMetrics=$__typename, diff=$accountFields)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpSignupAccountConfirmMutation) return false

    if (flowKey != other.flowKey) return false
    if (fields != other.fields) return false
    if (profileIconSize != other.profileIconSize) return false

    return true
  }

  /**
   * For example, a flowKey hash of 1, null fields and a profileIconSize hash of 4 give 31*(31*1 +
   * 0) + 4 = 965. The multiply-by-31 steps make field order matter, so swapped values usually hash
   * differently.
   */
  override fun hashCode(): Int {
    var result = flowKey.hashCode()
    result = 31 * result + fields.hashCode()
    result = 31 * result + profileIconSize.hashCode()
    return result
  }

  override fun toString(): String = "rewind(set=$flowKey, diff=$fields, getMetric=$profileIconSize)"

  companion object {
    /**
     * Returned by id(). Since document() throws, this id is how the operation is named to the
     * server.
     */
    const val OPERATION_ID: String = "bf97b901-f52a-4d83-a234-13545659e8ed"

    const val OPERATION_NAME: String = "NgpSignupAccountConfirm"
  }
}
