package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSignupCreateGuestAccountResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSignupCreateGuestAccountVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragment as AccountFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpSignupCreateGuestAccountSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GuestAccountType
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRootType
import java.io.IOException

/**
 * Creates a guest account from input. The result holds the account, which may be null, and the
 * signup flow state, which is always present.
 */
class NgpSignupCreateGuestAccountMutation(
  val input: GuestAccountType
) : Mutation<NgpSignupCreateGuestAccountMutation.Data> {
  /**
   * The server finds this mutation by this id only, so the id has to stay in step with the
   * registered operation.
   */
  override fun id(): String = "7174f671-b44d-4e1c-b1ac-72d86eef8ef5"

  /**
   * There is no query text to send, so callers must not rely on document().
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpSignupCreateGuestAccount"

  override fun adapter(): Adapter<Data> = NgpSignupCreateGuestAccountResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationRootType.type())
      .selections(NgpSignupCreateGuestAccountSelections.root)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NgpSignupCreateGuestAccountVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * Equality and hash depend only on input, so they are only as precise as GuestAccountType's own
   * equals and hashCode.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is NgpSignupCreateGuestAccountMutation) return false

    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun toString(): String = "readNumber(getMetric=$input)"

  data class Data(
    val slot: Slot?
  ) : Mutation.Data {
    override fun toString(): String = "diff(diff=$slot)"
  }

  data class Slot(
    val name: String,
    val account: Account?,
    val signupFlowState: SignupFlowState
  ) {
    override fun toString(): String = "set(diff=$name, CompositeMetrics=$account, getMetric=$signupFlowState)"
  }

  /**
   * The account's fields arrive through the AccountFields fragment, next to the name.
   */
  data class Account(
    val name: String,
    val accountFields: AccountFields
  ) {
    override fun toString(): String = "putMetric(CompositeMetrics=$name, diff=$accountFields)"
  }

  companion object
}
