package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.WebsocketAccessTokenMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.WebsocketAccessTokenMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.WebsocketAccessTokenMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AccessTokenStatus
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

/**
 * Mutation with one string variable. It is sent by id only, because document() throws.
 */
data class WebsocketAccessTokenMutation(
  private val argument: String,
) : Mutation<WebsocketAccessTokenMutation.Data> {
  /**
   * Sent in place of the document text, so it must match the operation the server has registered
   * under this id.
   */
  override fun id(): String = "00a0f673-6f45-4a84-b8ff-f55f94281bdb"

  override fun name(): String = "WebsocketAccessToken"

  fun argument(): String = argument

  // The GraphQL document is not shipped with this operation; only its id is sent.
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * The generated adapter reads the variable from this instance through argument().
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    WebsocketAccessTokenMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated adapter so that the response object is parsed into Data.
   */
  override fun adapter(): Adapter<Data> = WebsocketAccessTokenMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type()
  ).selections(WebsocketAccessTokenMutationSelections.root)
      .build()

  override fun toString(): String = "InterfaceProxyHelper(set=$argument)"

  data class Data(
    val metric: Metric,
  ) : Mutation.Data {
    override fun toString(): String = "putMetric(putMetric=$metric)"
  }

  /**
   * Only name is non-null. Callers must handle a missing token or setValue.
   */
  data class Metric(
    val name: String,
    val token: Token?,
    val setValue: SetValue?,
  ) {
    override fun toString(): String = "getMetric(diff=$name, getMetric=$token, putMetric=$setValue)"
  }

  data class SetValue(
    val time: AccessTokenStatus,
  ) {
    override fun toString(): String = "set(CompositeMetrics=$time)"
  }

  data class Token(
    val id: String,
    val value: String,
  ) {
    override fun toString(): String = "diff(CompositeMetrics=$id, getMetric=$value)"
  }

  companion object
}
