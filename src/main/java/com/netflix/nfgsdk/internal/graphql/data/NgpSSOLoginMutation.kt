package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSSOLoginMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpSSOLoginMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LoginFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpSSOLoginMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.SsoLoginType
import com.netflix.nfgsdk.internal.graphql.data.type.ValidityStatus

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "MemberVisibilityCanBePrivate",
    "RedundantCompanionObject", "RemoveEmptyClassBody")
/**
 * Login mutation built from a token, an SsoLoginType input and an optional device id.
 * NgpSSOLoginMutationVariablesAdapter writes these three as variables, and the response adapter
 * reads the reply into Data.
 */
class NgpSSOLoginMutation(
  val token: String,
  val input: SsoLoginType,
  val deviceId: String?
) : Mutation<NgpSSOLoginMutation.Data> {
  override fun document(): String {
    // This always throws because no operation text is kept here. Only name() and id() identify the
    // operation, so callers must not depend on document().
    throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
  }

  override fun name(): String = "NgpSSOLogin"

  /**
   * Keep this id paired with the selections and adapters used below, since they describe the same
   * operation.
   */
  override fun id(): String = "d68cff10-b0a1-45a0-9a1a-ceb7e2c92f5a"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NgpSSOLoginMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = NgpSSOLoginMutationResponseAdapter.Data.obj()

  /**
   * The root is always "data" of MutationType. Its selection tree comes from
   * NgpSSOLoginMutationSelections and has to match what the response adapter reads.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type()
  ).selections(
    selections = NgpSSOLoginMutationSelections.root()
  ).build()

  /**
   * Two mutations are equal only when token, input and deviceId all match. hashCode uses the same
   * three fields, so any field added here must be added there too.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpSSOLoginMutation) return false
    if (this.token != other.token) return false
    if (this.input !== other.input) return false
    if (this.deviceId != other.deviceId) return false
    return true
  }

  /**
   * A null deviceId adds 0, so the result is 31 * (31 * token.hashCode() + input.hashCode()).
   */
  override fun hashCode(): Int {
    var result = token.hashCode()
    result = 31 * result + input.hashCode()
    result = 31 * result + (deviceId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "next(getMetric=$token, diff=$input, set=$deviceId)"

  /**
   * session is null when the reply carries no session. Callers must check it before reading
   * fragments or validity.
   */
  class Data(
    val session: Session?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.session != other.session) return false
      return true
    }

    override fun hashCode(): Int {
      var result = session?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$session)"
  }

  /**
   * typename is always present, but fragments and validity are each optional and may be null
   * independently.
   */
  class Session(
    val typename: String,
    val fragments: Fragments?,
    val validity: Validity?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Session) return false
      if (this.typename != other.typename) return false
      if (this.fragments != other.fragments) return false
      if (this.validity != other.validity) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (fragments?.hashCode() ?: 0)
      result = 31 * result + (validity?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "set(putMetric=$typename, getMetric=$fragments, set=$validity)"
  }

  /**
   * Absence can occur at two levels here: message may be null, and a present Message may still
   * have null text.
   */
  class Validity(
    val status: ValidityStatus,
    val message: Message?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Validity) return false
      if (this.status !== other.status) return false
      if (this.message != other.message) return false
      return true
    }

    override fun hashCode(): Int {
      var result = status.hashCode()
      result = 31 * result + (message?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "setIsValid(set=$status, CompositeMetrics=$message)"
  }

  class Message(
    val text: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Message) return false
      if (this.text != other.text) return false
      return true
    }

    override fun hashCode(): Int {
      var result = text?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "getMetric(diff=$text)"
  }

  /**
   * login is required here, so whenever fragments exists, a Login with its LoginFragment exists
   * too.
   */
  class Fragments(
    val login: Login
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Fragments) return false
      if (this.login != other.login) return false
      return true
    }

    override fun hashCode(): Int {
      var result = login.hashCode()
      return result
    }

    override fun toString(): String = "equals(set=$login)"
  }

  class Login(
    val typename: String,
    val fragment: LoginFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Login) return false
      if (this.typename != other.typename) return false
      if (this.fragment != other.fragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragment.hashCode()
      return result
    }

    override fun toString(): String = "putMetric(putMetric=$typename, CompositeMetrics=$fragment)"
  }

  companion object
}
