/*
 * Defines an Apollo GraphQL mutation whose single variable is an ImageSize for the profile icon.
 * serializeVariables hands the whole mutation object to the variables adapter, which writes the
 * variables JSON. adapter() reads the response into Data, and rootField() supplies the compiled
 * selections from the mutation root. The result nests an NgpSignupGuestAccount that holds an
 * optional account and a required signup flow state.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.SignupGuestAccountAdapters as NgpSignupCreateGuestAccountResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.ProfileInputAdapter as NgpSignupCreateGuestAccountVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragment as AccountFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpSignupCreateGuestAccountSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRootType
import java.io.IOException

class NgpSignupCreateGuestAccountMutation(
  val profileIconSize: ImageSize
) : Mutation<NgpSignupCreateGuestAccountMutation.Data> {
  override fun id(): String = "7174f671-b44d-4e1c-b1ac-72d86eef8ef5"

  /**
   * Calling document() always throws IllegalStateException, so anything sending this operation has
   * to rely on id() rather than on query text.
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpSignupCreateGuestAccount"

  /**
   * obj() wraps the GuestAccountAdapter so that it reads a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = NgpSignupCreateGuestAccountResponseAdapter.GuestAccountAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationRootType.type())
      .selections(NgpSignupCreateGuestAccountSelections.root)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NgpSignupCreateGuestAccountVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Only profileIconSize decides equality, so two mutations with the same ImageSize compare equal;
   * hashCode below takes its value from that field alone to stay consistent.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is NgpSignupCreateGuestAccountMutation) return false

    if (profileIconSize != other.profileIconSize) return false

    return true
  }

  override fun hashCode(): Int {
    var result = profileIconSize.hashCode()
    return result
  }

  override fun toString(): String = "readNumber(getMetric=$profileIconSize)"

  /**
   * ngpSignupGuestAccount is null when the response holds no result.
   */
  data class Data(
    val ngpSignupGuestAccount: NgpSignupGuestAccount?
  ) : Mutation.Data {
    override fun toString(): String = "diff(diff=$ngpSignupGuestAccount)"
  }

  /**
   * account may be null while signupFlowState is always present.
   */
  data class NgpSignupGuestAccount(
    val __typename: String,
    val account: Account?,
    val signupFlowState: SignupFlowState
  ) {
    override fun toString(): String = "set(diff=$__typename, CompositeMetrics=$account, getMetric=$signupFlowState)"
  }

  /**
   * The account's fields arrive through the AccountFields fragment, next to __typename.
   */
  data class Account(
    val __typename: String,
    val accountInfo: AccountFields
  ) {
    override fun toString(): String = "putMetric(CompositeMetrics=$__typename, diff=$accountInfo)"
  }

  companion object
}
