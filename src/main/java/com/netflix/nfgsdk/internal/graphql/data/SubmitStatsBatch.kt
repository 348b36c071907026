/*
 * Describes a GraphQL mutation that submits a list of stat inputs in one request, for the Apollo
 * runtime to send by id(). The runtime writes statsArray as the variables through
 * StatsVariablesAdapter. It then decodes the response through adapter() into Data, a list with one
 * SubmittedStatValue per returned entry, each wrapping the shared StatOutcome fragment. Data and
 * its element class define value equality over their fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.StatsVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SubmitStatValuesAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatOutcome
import com.netflix.nfgsdk.internal.graphql.data.selections.SubmitStatValuesSelections
import com.netflix.nfgsdk.internal.graphql.data.type.CloudSaveReadRequest as StatInput
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot
import java.io.IOException

/**
 * Mutation that submits a whole list of stats in one request. Equality and hashing depend only on
 * statsArray, so two instances with equal lists are interchangeable.
 */
class SubmitStatsBatch(
  val statsArray: List<StatInput>,
) : Mutation<SubmitStatsBatch.Data> {
  override fun id(): String = "e976777c-4dde-423f-86da-b191d924683f"

  /**
   * Always throws IllegalStateException through error(), so the request must rely on id() instead
   * of the document text.
   */
  override fun document(): String =
    error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "SubmitStatsBatch"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // StatsVariablesAdapter.toJson receives this instance and writes its variables; the declared
    // IOException can be raised while writing to the JsonWriter.
    StatsVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = SubmitStatValuesAdapters.SubmitStatValues.obj()

  /**
   * The root field is named data and typed as the Mutation root, and it uses the generated
   * submitStatValues selection set to parse the response.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder("data", MutationRoot.type())
      .selections(SubmitStatValuesSelections.submitStatValues)
      .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SubmitStatsBatch) return false
    return statsArray == other.statsArray
  }

  /**
   * List hashing depends on element order, so the same stats in a different order give a different
   * hash. This matches equals, which also compares the lists element by element in order.
   */
  override fun hashCode(): Int = statsArray.hashCode()

  override fun toString(): String = "isCharging(getMetric=$statsArray)"

  class Data(
    val ngpStat_submitStatValuesAsInts: List<SubmittedStatValue>,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return ngpStat_submitStatValuesAsInts == other.ngpStat_submitStatValuesAsInts
    }

    /**
     * An empty result list equals only another empty list, and it hashes to 1, as any empty List
     * does.
     */
    override fun hashCode(): Int = ngpStat_submitStatValuesAsInts.hashCode()

    override fun toString(): String = "getMetric(diff=$ngpStat_submitStatValuesAsInts)"
  }

  class SubmittedStatValue(
    val __typename: String,
    val statValueSubmitResult: StatOutcome,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SubmittedStatValue) return false
      if (__typename != other.__typename) return false
      return statValueSubmitResult == other.statValueSubmitResult
    }

    /**
     * Combines __typename then statValueSubmitResult with multiplier 31 to match the two fields compared in equals. Int
     * overflow simply wraps.
     */
    override fun hashCode(): Int = __typename.hashCode() * 31 + statValueSubmitResult.hashCode()

    override fun toString(): String = "diff(CompositeMetrics=$__typename, set=$statValueSubmitResult)"
  }

  companion object
}
