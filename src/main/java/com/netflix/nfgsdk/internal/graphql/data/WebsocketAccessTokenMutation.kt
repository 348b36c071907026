/*
 * Defines an Apollo mutation that sends an MSL master token string and reads back a result holding
 * either a gaming websocket access token with its nonce or a failure reason. The request flows
 * from mslMasterTokenCbor through the variables adapter. The reply flows through the data adapter
 * wrapped by obj() into Data, then TokenResult, then Success or Failure. rootField ties the reply
 * to the selection set rooted at the Mutation type. Callers must check which of success and
 * failure is non-null before reading a token.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CreateTokenAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.MslMasterTokenOperationAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.CreateGamingWebSocketAccessToken
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCreateGamingWebSocketAccessTokenReason
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

data class WebsocketAccessTokenMutation(
  val mslMasterTokenCbor: String,
) : Mutation<WebsocketAccessTokenMutation.Data> {
  override fun id(): String = "00a0f673-6f45-4a84-b8ff-f55f94281bdb"

  override fun name(): String = "WebsocketAccessToken"

  /**
   * Returns the same string held in mslMasterTokenCbor, the value the variables adapter writes.
   */
  fun argument(): String = mslMasterTokenCbor

  // The GraphQL document is not shipped with this operation; only its id is sent.
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * The generated adapter reads the variable from this instance: mslMasterTokenCbor.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    MslMasterTokenOperationAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the data adapter so the reply is read as a JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = CreateTokenAdapters.CreateTokenDataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type()
  ).selections(CreateGamingWebSocketAccessToken.root)
      .build()

  override fun toString(): String = "InterfaceProxyHelper(set=$mslMasterTokenCbor)"

  data class Data(
    val ngpCreateGamingWebSocketAccessToken: TokenResult,
  ) : Mutation.Data {
    override fun toString(): String = "putMetric(putMetric=$ngpCreateGamingWebSocketAccessToken)"
  }

  /**
   * __typename says which of success and failure is filled.
   */
  data class TokenResult(
    val __typename: String,
    val success: Success?,
    val failure: Failure?,
  ) {
    override fun toString(): String = "getMetric(diff=$__typename, getMetric=$success, putMetric=$failure)"
  }

  data class Failure(
    val reason: NGPCreateGamingWebSocketAccessTokenReason,
  ) {
    override fun toString(): String = "set(CompositeMetrics=$reason)"
  }

  data class Success(
    val gamingWebSocketAccessToken: String,
    val nonceB64: String,
  ) {
    override fun toString(): String = "diff(CompositeMetrics=$gamingWebSocketAccessToken, getMetric=$nonceB64)"
  }

  companion object
}
