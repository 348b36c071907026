package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.VendPlayerAuthorizationCodeResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.VendPlayerAuthorizationCodeSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * There are no constructor fields and no equals override, so two instances compare equal only if
 * they are the same object.
 */
public class VendPlayerAuthorizationCodeMutation : Mutation<VendPlayerAuthorizationCodeMutation.Data> {
  override fun id(): String = "81e0f44e-43b4-4835-95c9-92849706d2ea"

  // The document text is not bundled with this operation.
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpVendPlayerAuthorizationCode"

  override fun adapter(): Adapter<Data> = VendPlayerAuthorizationCodeResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
      type = MutationType.type()
  ).selections(
    selections = VendPlayerAuthorizationCodeSelections.root()
  ).build()

  // This operation has no variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

  /**
   * payload is always present, but label and detail may each be null. Label.value is non-null
   * whenever a Label exists, while Detail.value may still be null.
   */
  data class Data(val payload: Payload) : Mutation.Data {
    override fun toString(): String = "getMetric(CompositeMetrics=$payload)"
  }

  data class Payload(
    val typename: String,
    val label: Label?,
    val detail: Detail?,
  ) {
    override fun toString(): String = "putMetric(getMetric=$typename, diff=$label, set=$detail)"
  }

  data class Label(val value: String) {
    override fun toString(): String = "CompositeMetrics(putMetric=$value)"
  }

  data class Detail(val value: String?) {
    override fun toString(): String = "diff(CompositeMetrics=$value)"
  }

  companion object
}
