package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.OAuth2LoginResponseAdapter as OAuth2LoginMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.AuthorizationCodeVariablesAdapter as OAuth2LoginMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.OAuth2LoginSelections as OAuth2LoginMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ImageSize
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

import java.io.IOException

/**
 * The `oAuth2Login` mutation with its variables.
 */
public data class OAuth2LoginMutation(
  public val authorizationCode: String?,
  public val state: String?,
  public val profileIconSize: ImageSize
) : Mutation<OAuth2LoginMutation.Data> {
  /**
   * With no document shipped, OPERATION_ID alone identifies this mutation, so it must match the
   * server's copy.
   */
  public override fun id(): String = OPERATION_ID

  // The query document is not shipped with this operation.
  public override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public override fun name(): String = OPERATION_NAME

  /**
   * Any IOException from the writer is passed to the caller unchanged.
   */
  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter reads authorizationCode, state and profileIconSize from this instance.
    // Renaming or retyping a property needs a matching change there.
    OAuth2LoginMutation_VariablesAdapter.writeVariables(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = OAuth2LoginMutation_ResponseAdapter.DataAdapter.obj()

  /**
   * The selections for "data" come from OAuth2LoginMutationSelections.oAuth2Login and must agree with the
   * response adapter's field order and names.
   */
  public override fun rootField(): CompiledField {
    val builder  = CompiledField.Builder("data", MutationType.type())
    return builder.selections(OAuth2LoginMutationSelections.oAuth2Login).build()
  }

  public override fun toString(): String =
      "DeviceBatteryMetricsCollector(getMetric=$authorizationCode, diff=$state, putMetric=$profileIconSize)"

  /**
   * oAuth2Login is non-null. A response without it cannot be turned into a Data.
   */
  public data class Data(
    public val oAuth2Login: OAuth2Login
  ) : Mutation.Data {
    /** The login's result under the name its request reads. */
    val login: OAuth2Login get() = oAuth2Login

    public override fun toString(): String = "putMetric(set=$oAuth2Login)"
  }

  public data class OAuth2Login(
    public val `typename`: String,
    public val loginResult: LoginResult
  ) {
    val __typename: String get() = typename

    /** The success's account (the result's only member), as its request reads it. */
    val onOAuth2LoginSuccess: LoginResult get() = loginResult

    public override fun toString(): String = "CompositeMetrics(getMetric=$typename, set=$loginResult)"
  }

  public data class LoginResult(
    public val account: Account
  ) {
    public override fun toString(): String = "set(diff=$account)"
  }

  /**
   * The account's fields are held inside accountFragment as an AccountFragment rather than copied
   * onto Account. typename is kept beside it.
   */
  public data class Account(
    public val `typename`: String,
    public val accountFragment: AccountFragment
  ) {
    val details: AccountFragment get() = accountFragment

    public override fun toString(): String = "getMetric(getMetric=$typename, putMetric=$accountFragment)"
  }

  public companion object {
    public val OPERATION_ID: String = "fdfbf570-27e5-4892-a444-3c6a814423ce"

    public val OPERATION_NAME: String = "oAuth2Login"

  }
}
