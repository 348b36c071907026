/*
 * Defines a GraphQL mutation with no variables that asks the server to start a PKCE login and
 * returns its parameters. The client takes the operation's identity from id() and name() and its
 * selections from rootField(). It parses the reply with adapter() into Data, which nests
 * OAuth2PKCEInitResult and then PkceParams. document() throws, so the mutation's text cannot be
 * read from this class.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.OAuth2PKCEInitResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.OAuth2PkceInit
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

/**
 * The `OAuth2PKCE` mutation. It has no variables.
 */
public class OAuth2PKCEMutation(

) : Mutation<OAuth2PKCEMutation.Data> {
  public override fun id(): String = OPERATION_ID

  // The query document is not shipped with this operation.
  public override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public override fun name(): String = OPERATION_NAME

  /**
   * Left empty because the mutation declares no variables, so nothing is written to the writer.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  public override fun adapter(): Adapter<Data> = OAuth2PKCEInitResponseAdapter.OAuth2PKCEInitAdapter.obj()

  public override fun rootField(): CompiledField {
    val builder  = CompiledField.Builder("data", MutationType.type())
    return builder.selections(OAuth2PkceInit.root).build()
  }

  data class Data(
    val oAuth2PKCEInit: OAuth2PKCEInitResult
  ) : Mutation.Data

  data class OAuth2PKCEInitResult(
    val `__typename`: String,
    val pkceParams: PkceParams
  )

  /**
   * Only codeChallenge is required; state and authorize_url may be null and need checks before
   * use.
   */
  data class PkceParams(
    val codeChallenge: String,
    val state: String?,
    val authorize_url: String?
  )

  public companion object {
    public val OPERATION_ID: String = "84892adc-f337-4443-8ac5-f1872616aefa"

    public val OPERATION_NAME: String = "OAuth2PKCE"

  }
}
