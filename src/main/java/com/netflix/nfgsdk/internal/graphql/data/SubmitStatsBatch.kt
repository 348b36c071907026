package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SubmitStatsBatch_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SubmitStatsBatch_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SubmittedStatFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.SubmitStatsBatchSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot
import com.netflix.nfgsdk.internal.graphql.data.type.StatInput
import java.io.IOException

/**
 * Mutation that submits a whole list of stats in one request. Equality and hashing depend only on
 * metrics, so two instances with equal lists are interchangeable.
 */
class SubmitStatsBatch(
  val metrics: List<StatInput>,
) : Mutation<SubmitStatsBatch.Data> {
  /**
   * Sent in place of the query text, so it must match the operation registered under this id
   * wherever the request is resolved.
   */
  override fun id(): String = "e976777c-4dde-423f-86da-b191d924683f"

  /**
   * Always throws because no query text is kept. Anything that needs the text must rely on id()
   * instead.
   */
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "SubmitStatsBatch"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated adapter writes the variables, and any IOException from the writer propagates
    // to the caller.
    SubmitStatsBatch_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SubmitStatsBatch_ResponseAdapter.Data.obj()

  /**
   * These selections drive parsing of the response under the mutation root type.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", MutationRoot.type())
      .selections(SubmitStatsBatchSelections.root)
      .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmitStatsBatch) return false
    return metrics == other.metrics
  }

  override fun hashCode(): Int = metrics.hashCode()

  override fun toString(): String = "isCharging(getMetric=$metrics)"

  class Data(
    val submittedStats: List<SubmittedStat>,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return submittedStats == other.submittedStats
    }

    override fun hashCode(): Int = submittedStats.hashCode()

    override fun toString(): String = "getMetric(diff=$submittedStats)"
  }

  class SubmittedStat(
    val name: String,
    val event: SubmittedStatFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubmittedStat) return false
      if (name != other.name) return false
      return event == other.event
    }

    /**
     * Combines name then event with multiplier 31 to match the two fields compared in equals. Int
     * overflow simply wraps.
     */
    override fun hashCode(): Int = name.hashCode() * 31 + event.hashCode()

    override fun toString(): String = "diff(CompositeMetrics=$name, set=$event)"
  }

  companion object
}
