package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SavePreferredLanguageMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SavePreferredLanguageMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.SavePreferredLanguageMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationType

import java.io.IOException

/**
 * The `SavePreferredLanguage` mutation with its variable.
 */
public data class SavePreferredLanguageMutation(
  public val `language`: String
) : Mutation<SavePreferredLanguageMutation.Data> {
  /**
   * Since document() throws, this id is what the request uses to name the mutation, so it has to
   * match the server.
   */
  public override fun id(): String = OPERATION_ID

  // The query document is not shipped with this operation.
  public override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public override fun name(): String = OPERATION_NAME

  /**
   * An IOException raised while writing the language variable reaches the caller.
   */
  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter writes the language property. It is non-null here, so a value is always
    // supplied.
    SavePreferredLanguageMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> = SavePreferredLanguageMutation_ResponseAdapter.Data.obj()

  public override fun rootField(): CompiledField {
    val builder  = CompiledField.Builder("data", MutationType.type())
    return builder.selections(SavePreferredLanguageMutationSelections.root).build()
  }

  public override fun toString(): String = "DeviceBatteryMetricsCollector1(diff=$language)"

  /**
   * node is nullable, so a successful response may still carry no Node. Check it before reading
   * key.
   */
  public data class Data(
    public val `node`: Node?
  ) : Mutation.Data {
    public override fun toString(): String = "getMetric(putMetric=$node)"
  }

  /**
   * key is always present. metrics, setValue and putValue can each be null independently of the
   * others.
   */
  public data class Node(
    public val `key`: String,
    public val `metrics`: Metrics?,
    public val `setValue`: SetValue?,
    public val `putValue`: PutValue?
  ) {
    public override fun toString(): String =
        "diff(CompositeMetrics=$key, getMetric=$metrics, set=$setValue, diff=$putValue)"
  }

  /**
   * Unlike SetValue and PutValue, Metrics has a non-null value, so a present Metrics always holds
   * a string.
   */
  public data class Metrics(
    public val `value`: String
  ) {
    public override fun toString(): String = "getMetrics(CompositeMetrics=$value)"
  }

  public data class SetValue(
    public val `value`: String?
  ) {
    public override fun toString(): String = "set(set=$value)"
  }

  public data class PutValue(
    public val `value`: String?
  ) {
    public override fun toString(): String = "putMetric(putMetric=$value)"
  }

  public companion object {
    public val OPERATION_ID: String = "10163ab4-fecf-410d-a1f8-e9148c6aab4c"

    public val OPERATION_NAME: String = "SavePreferredLanguage"

  }
}
