/*
 * Describes one GraphQL login mutation for the Apollo Kotlin runtime, built from credentials,
 * optional login options and a profile icon size. Apollo writes those inputs through
 * serializeVariables and reads the reply through adapter(), which builds the nested response
 * classes. The reply is a Data holding a nullable LoginResult. LoginResult carries __typename and
 * three nullable branches: Account for success, ErrorCause for failure and FlowState for signup.
 * No operation text is available at runtime, so the request is identified by the fixed id() value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LoginAdapters as DataAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpLoginVariablesAdapter as VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpLoginSelections as RootSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize
import com.netflix.nfgsdk.internal.graphql.data.type.LoginCredentialsInput
import com.netflix.nfgsdk.internal.graphql.data.type.LoginOptions
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.LoginFailureCause as Cause

/**
 * Each instance is one request. Its three constructor values are the operation variables, and they
 * also drive equals and hashCode, so two mutations built with equal inputs compare equal.
 */
class NgpLoginMutation(
  val credentials: LoginCredentialsInput,
  val recaptchaResult: LoginOptions?,
  val profileIconSize: ImageSize
) : Mutation<NgpLoginMutation.Data> {
  /**
   * Response parsing is handed to the generated NgpLoginAdapter, and obj() wraps it as an object
   * adapter for the root Data value.
   */
  override fun adapter(): Adapter<NgpLoginMutation.Data> = DataAdapters.NgpLoginAdapter.obj()

  // The operation document is not bundled with this build.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * This is a constant that does not depend on the variables, so every instance reports the same
   * identifier.
   */
  override fun id(): String = "9842eff3-4412-4ccf-bd5f-f48877ef8f52"

  override fun name(): String = "NgpLogin"

  /**
   * Builds the selection tree under a root field named "data" of the schema's Mutation type, with
   * children taken from the generated NgpLoginSelections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type())
      .selections(RootSelections.ngpLoginSelections)
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Passing this lets the variables adapter read credentials, recaptchaResult and
    // profileIconSize directly from the instance.
    VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * Pairs the concrete __typename with the parsed AccountFragment; both are non-null.
   */
  class TypenameFragment(
    val __typename: kotlin.String,
    val accountFragment: AccountFragment
  ) {
    companion object {
      const val SIZE: kotlin.Int = 8
    }

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is TypenameFragment) return false
      if (this.__typename != other.__typename) return false
      if (this.accountFragment != other.accountFragment) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      // This is the usual 31-multiplier hash: with __typename hash t and fragment hash a, the
      // result is 31*t + a, and Int overflow simply wraps.
      result = 31 * result + accountFragment.hashCode()
      return result
    }

    override fun toString(): kotlin.String =
        "putMetric(putMetric=$__typename, CompositeMetrics=$accountFragment)"
  }

  /**
   * A null ngpLogin is allowed, so callers must handle a reply with no login result.
   */
  class Data(
    val ngpLogin: LoginResult?
  ) : Mutation.Data {
    companion object {
      const val SIZE: kotlin.Int = 8
    }

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.ngpLogin != other.ngpLogin) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      // On a nullable receiver, Kotlin's hashCode() returns 0 for null, so a Data whose ngpLogin
      // is null hashes to 0.
      var result = ngpLogin.hashCode()
      return result
    }

    override fun toString(): kotlin.String = "CompositeMetrics(putMetric=$ngpLogin)"
  }

  class SessionFragment(
    val __typename: kotlin.String,
    val signupFlowState: SignupFlowState
  ) {
    companion object {
      const val SIZE: kotlin.Int = 8
    }

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is SessionFragment) return false
      if (this.__typename != other.__typename) return false
      if (this.signupFlowState != other.signupFlowState) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      result = 31 * result + signupFlowState.hashCode()
      return result
    }

    override fun toString(): kotlin.String =
        "getMetric(CompositeMetrics=$__typename, getMetric=$signupFlowState)"
  }

  /**
   * Holds an optional string; equality and hashing treat null like any other value, and null
   * hashes to 0.
   */
  class Value(
    val value: kotlin.String?
  ) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Value) return false
      if (this.value != other.value) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = value.hashCode()
      return result
    }

    override fun toString(): kotlin.String = "diff(putMetric=$value)"
  }

  /**
   * __typename names the concrete result type, and each of the three branch fields may be null.
   * Equality compares all four fields.
   */
  class LoginResult(
    val __typename: kotlin.String,
    val asLoginSuccess: Account?,
    val asLoginFailure: ErrorCause?,
    val asNgpSignupRequired: FlowState?
  ) {
    companion object {
      const val SIZE: kotlin.Int = 8
    }

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is LoginResult) return false
      if (this.__typename != other.__typename) return false
      if (this.asLoginSuccess != other.asLoginSuccess) return false
      if (this.asLoginFailure != other.asLoginFailure) return false
      if (this.asNgpSignupRequired != other.asNgpSignupRequired) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = __typename.hashCode()
      // Null branches add 0. For example, with typename hash t and only asLoginSuccess set to hash
      // s, the steps give 31t+s, then 961t+31s, then 29791t+961s.
      result = 31 * result + asLoginSuccess.hashCode()
      result = 31 * result + asLoginFailure.hashCode()
      result = 31 * result + asNgpSignupRequired.hashCode()
      return result
    }

    override fun toString(): kotlin.String =
        "getMetrics(CompositeMetrics=$__typename, putMetric=$asLoginSuccess, set=$asLoginFailure, diff=$asNgpSignupRequired)"
  }

  /**
   * cause is required, while the extra value may be absent; both take part in equality along with
   * __typename.
   */
  class ErrorCause(
    val cause: Cause,
    val value: Value?,
    val __typename: kotlin.String
  ) {
    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is ErrorCause) return false
      if (this.cause != other.cause) return false
      if (this.value != other.value) return false
      if (this.__typename != other.__typename) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = cause.hashCode()
      result = 31 * result + value.hashCode()
      result = 31 * result + __typename.hashCode()
      return result
    }

    override fun toString(): kotlin.String =
        "setIsValid(set=$cause, getMetric=$value, putMetric=$__typename)"
  }

  /**
   * Holds the success payload, which always carries a non-null TypenameFragment.
   */
  class Account(
    val account: TypenameFragment
  ) {
    companion object {
      const val SIZE: kotlin.Int = 8
    }

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is Account) return false
      if (this.account != other.account) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = account.hashCode()
      return result
    }

    override fun toString(): kotlin.String = "isValid(CompositeMetrics=$account)"
  }

  /**
   * Unlike Account, the wrapped SessionFragment here is nullable, so a signup branch can exist
   * without flow state.
   */
  class FlowState(
    val flowState: SessionFragment?
  ) {
    companion object {
      const val SIZE: kotlin.Int = 8
    }

    override fun equals(other: Any?): kotlin.Boolean {
      if (this === other) return true
      if (other !is FlowState) return false
      if (this.flowState != other.flowState) return false
      return true
    }

    override fun hashCode(): kotlin.Int {
      var result = flowState.hashCode()
      return result
    }

    override fun toString(): kotlin.String = "equals(set=$flowState)"
  }

  companion object;

  /**
   * Compares the three request variables in declaration order; the nullable recaptchaResult counts
   * as equal only when both sides are null or equal.
   */
  override fun equals(other: Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is NgpLoginMutation) return false
    if (this.credentials != other.credentials) return false
    if (this.recaptchaResult != other.recaptchaResult) return false
    if (this.profileIconSize != other.profileIconSize) return false
    return true
  }

  override fun hashCode(): kotlin.Int {
    var result = credentials.hashCode()
    // A null recaptchaResult adds 0 at this step, so a mutation without options still hashes
    // consistently with equals.
    result = 31 * result + recaptchaResult.hashCode()
    result = 31 * result + profileIconSize.hashCode()
    return result
  }

  override fun toString(): kotlin.String =
      "sparseIntArrayEquals(set=$credentials, diff=$recaptchaResult, putMetric=$profileIconSize)"
}
