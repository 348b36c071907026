package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutationResponseAdapter.NgpSsoLoginDataAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.ExclusiveActionSessionInputAdapter as NgpSSOLoginMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LoginSsoSelections as NgpSSOLoginMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize
import com.netflix.nfgsdk.internal.graphql.data.type.SocialListBlocksEnd

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "MemberVisibilityCanBePrivate",
    "RedundantCompanionObject", "RemoveEmptyClassBody")
/**
 * Login mutation built from an SSO token, the profile icon size and an optional locale.
 * NgpSSOLoginMutationVariablesAdapter writes these three as variables, and the response adapter
 * reads the reply into Data.
 */
class NgpSSOLoginMutation(
  val ssoToken: String,
  val profileIconSize: ImageSize,
  val locale: String?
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
    NgpSSOLoginMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = NgpSsoLoginDataAdapter.obj()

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
   * Two mutations are equal only when ssoToken, profileIconSize and locale all match. hashCode uses the same
   * three fields, so any field added here must be added there too.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpSSOLoginMutation) return false
    if (this.ssoToken != other.ssoToken) return false
    if (this.profileIconSize !== other.profileIconSize) return false
    if (this.locale != other.locale) return false
    return true
  }

  /**
   * A null locale adds 0, so the result is 31 * (31 * ssoToken.hashCode() + profileIconSize.hashCode()).
   */
  override fun hashCode(): Int {
    var result = ssoToken.hashCode()
    result = 31 * result + profileIconSize.hashCode()
    result = 31 * result + (locale?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "next(getMetric=$ssoToken, diff=$profileIconSize, set=$locale)"

  /**
   * ngpSSOLogin is null when the reply carries no login result. Callers must check it before
   * reading its success or failure.
   */
  class Data(
    val ngpSSOLogin: NgpSsoLogin?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (this.ngpSSOLogin != other.ngpSSOLogin) return false
      return true
    }

    override fun hashCode(): Int {
      var result = ngpSSOLogin?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$ngpSSOLogin)"
  }

  /**
   * __typename is always present, but onLoginSuccess and onLoginFailure are each optional and may
   * be null independently.
   */
  class NgpSsoLogin(
    val `__typename`: String,
    val onLoginSuccess: LoginSuccess?,
    val onLoginFailure: LoginFailure?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpSsoLogin) return false
      if (this.__typename != other.__typename) return false
      if (this.onLoginSuccess != other.onLoginSuccess) return false
      if (this.onLoginFailure != other.onLoginFailure) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onLoginSuccess?.hashCode() ?: 0)
      result = 31 * result + (onLoginFailure?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "set(putMetric=$__typename, getMetric=$onLoginSuccess, set=$onLoginFailure)"
  }

  /**
   * Absence can occur at two levels here: localizedString may be null, and a present one may still
   * have a null value.
   */
  class LoginFailure(
    val cause: SocialListBlocksEnd,
    val localizedString: LocalizedString?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoginFailure) return false
      if (this.cause !== other.cause) return false
      if (this.localizedString != other.localizedString) return false
      return true
    }

    override fun hashCode(): Int {
      var result = cause.hashCode()
      result = 31 * result + (localizedString?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "setIsValid(set=$cause, CompositeMetrics=$localizedString)"
  }

  class LocalizedString(
    val value: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LocalizedString) return false
      if (this.value != other.value) return false
      return true
    }

    override fun hashCode(): Int {
      var result = value?.hashCode() ?: 0
      return result
    }

    override fun toString(): String = "getMetric(diff=$value)"
  }

  /**
   * account is required here, so whenever a success exists, an Account with its AccountFragment
   * exists too.
   */
  class LoginSuccess(
    val account: Account
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LoginSuccess) return false
      if (this.account != other.account) return false
      return true
    }

    override fun hashCode(): Int {
      var result = account.hashCode()
      return result
    }

    override fun toString(): String = "equals(set=$account)"
  }

  class Account(
    val `__typename`: String,
    val accountFragment: AccountFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Account) return false
      if (this.__typename != other.__typename) return false
      if (this.accountFragment != other.accountFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + accountFragment.hashCode()
      return result
    }

    override fun toString(): String = "putMetric(putMetric=$__typename, CompositeMetrics=$accountFragment)"
  }

  companion object
}
