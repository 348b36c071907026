package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSignupAccountConfirmMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSignupAccountConfirmMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.SubjectFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpSignupAccountConfirmMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupAccountConfirmInputFields
import com.netflix.nfgsdk.internal.graphql.data.type.SignupLanguage

class NgpSignupAccountConfirmMutation(
  val token: String,
  val input: NGPSignupAccountConfirmInputFields?,
  val language: SignupLanguage,
) : Mutation<NgpSignupAccountConfirmMutation.Data> {
  // Only the operation id is shipped; the document text is not available.
  override fun document(): String =
    throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  /**
   * document() throws, so this id is the only way a request names the operation. It must stay an
   * id the server knows for this mutation.
   */
  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NgpSignupAccountConfirmMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = NgpSignupAccountConfirmMutationResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // The root is named "data" and typed as the mutation root. The selections under it define the
    // fields the response adapter and a normalized cache expect.
    val builder = CompiledField.Builder(name = "data", type = MutationType.type())
    return builder.selections(NgpSignupAccountConfirmMutationSelections.root).build()
  }

  class Data(val account: Account?) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (account != other.account) return false

      return true
    }

    /**
     * A null account hashes to 0 through Kotlin's nullable hashCode. This matches equals, which
     * treats two null accounts as equal.
     */
    override fun hashCode(): Int = account.hashCode()

    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$account)"
  }

  class Account(
    val id: String,
    val subject: Subject?,
    val state: SignupFlowState,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Account) return false

      if (id != other.id) return false
      if (subject != other.subject) return false
      if (state != other.state) return false

      return true
    }

    /**
     * This mixes field hashes with a multiplier of 31, and Int overflow wraps silently. For
     * example, an id hash of 5, a null subject (0) and a state hash of 7 give (31*5 + 0)*31 + 7 =
     * 4812.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + subject.hashCode()
      result = 31 * result + state.hashCode()
      return result
    }

    override fun toString(): String =
      "putMetric(getMetric=$id, CompositeMetrics=$subject, set=$state)"
  }

  class Subject(val name: String, val fragment: SubjectFragment) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Subject) return false

      if (name != other.name) return false
      if (fragment != other.fragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + fragment.hashCode()
      return result
    }

    override fun toString(): String = "getMetric(CompositeMetrics=$name, diff=$fragment)"
  }

  /**
   * Equality covers every variable. A variable added to the constructor must also be compared here
   * and mixed into hashCode, or equal operations could hash differently.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpSignupAccountConfirmMutation) return false

    if (token != other.token) return false
    if (input != other.input) return false
    if (language != other.language) return false

    return true
  }

  override fun hashCode(): Int {
    var result = token.hashCode()
    result = 31 * result + input.hashCode()
    result = 31 * result + language.hashCode()
    return result
  }

  override fun toString(): String = "rewind(set=$token, diff=$input, getMetric=$language)"

  companion object {
    const val OPERATION_ID: String = "bf97b901-f52a-4d83-a234-13545659e8ed"

    const val OPERATION_NAME: String = "NgpSignupAccountConfirm"
  }
}
