package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.UpiSuggestHandleMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.UpiSuggestHandleMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.UpiSuggestHandleMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as RootMutation

/**
 * Takes a single flag, so equality and hashing depend on enabled alone.
 */
class UpiSuggestHandleMutation(
  val enabled: Boolean
) : Mutation<UpiSuggestHandleMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Always throws, because the document text is not kept; the mutation is sent by OPERATION_ID
   * only.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): Adapter<Data> = UpiSuggestHandleMutation_ResponseAdapter.Data.obj()

  /**
   * The root type is RootMutation rather than RootQuery, matching the Mutation interface.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootMutation.type()
  )
      .selections(UpiSuggestHandleMutationSelections.root())
      .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpiSuggestHandleMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpiSuggestHandleMutation) return false
    return enabled == other.enabled
  }

  override fun hashCode(): Int {
    return enabled.hashCode()
  }

  override fun toString(): String = "nativeInvoke(getMetric=$enabled)"

  /**
   * payload has a non-null type, unlike most of the fields inside it.
   */
  class Data(
    val payload: Payload
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return payload == other.payload
    }

    override fun hashCode(): Int = payload.hashCode()

    override fun toString(): String = "CompositeMetrics(putMetric=$payload)"
  }

  /**
   * Only id is required, and metrics, tag and code may each be null. equals compares all four, so
   * a payload lacking one of them never equals a payload that has it.
   */
  class Payload(
    val id: String,
    val metrics: Metrics?,
    val tag: Tag?,
    val code: Code?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Payload) return false
      return id == other.id && metrics == other.metrics && tag == other.tag && code == other.code
    }

    /**
     * Folds the fields in the same order equals compares them, multiplying by 31 at each step; a
     * null part contributes 0.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (metrics?.hashCode() ?: 0)
      result = 31 * result + (tag?.hashCode() ?: 0)
      result = 31 * result + (code?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "getMetric(putMetric=$id, CompositeMetrics=$metrics, getMetric=$tag, diff=$code)"
  }

  class Tag(
    val value: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Tag) return false
      return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "set(CompositeMetrics=$value)"
  }

  class Code(
    val value: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Code) return false
      return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "putMetric(set=$value)"
  }

  /**
   * count is a plain Int, so it is never null whenever a Metrics object is present.
   */
  class Metrics(
    val label: String,
    val count: Int
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Metrics) return false
      return label == other.label && count == other.count
    }

    override fun hashCode(): Int {
      var result = label.hashCode()
      result = 31 * result + count.hashCode()
      return result
    }

    override fun toString(): String = "getMetrics(getMetric=$label, CompositeMetrics=$count)"
  }

  companion object {
    const val OPERATION_ID: String = "8bed4348-e7cc-4144-b548-5c3f1fa18ec1"

    const val OPERATION_NAME: String = "upiSuggestHandle"
  }
}
