/*
 * Describes the report-player GraphQL mutation for the Apollo runtime. It is built from a
 * ReportPlayerInput and identified by id() and name(). Its input is written by the variables
 * adapter, and the response is parsed by ReportPlayerDataAdapter into Data, which wraps one
 * ReportPlayer holding a ReportPlayerResult. Selections come from reportPlayer() on the object
 * imported as NgpFriendshipReportPlayerSelections. The result classes write equals, hashCode and
 * toString by hand rather than being data classes.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.ReportPlayerMutationAdapters as NgpFriendshipReportPlayerResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipReportPlayerVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.e.CpuFrequencyMetricsCollector as NgpFriendshipReportPlayerSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as MutationRoot
import com.netflix.nfgsdk.internal.graphql.data.type.ReportPlayerInput

class NgpFriendshipReportPlayerMutation(
  val input: ReportPlayerInput,
) : Mutation<NgpFriendshipReportPlayerMutation.Data> {
  override fun id(): String = "0d62f6b0-e03c-4818-b64b-1d23cdc72296"

  /**
   * error() throws IllegalStateException whenever this is called, so the query text is never
   * available from this class.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpFriendshipReportPlayer"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // The adapter receives this operation itself and takes input from it.
    NgpFriendshipReportPlayerVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps ReportPlayerDataAdapter as an object adapter, and the Data it builds must match
   * the fields selected in rootField.
   */
  override fun adapter(): Adapter<Data> = NgpFriendshipReportPlayerResponseAdapter.ReportPlayerDataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationRoot.type()
  )
  .selections(NgpFriendshipReportPlayerSelections.reportPlayer())
  .build()

  /**
   * Only input takes part in equality, so operations with equal inputs compare equal and share a
   * hash code.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpFriendshipReportPlayerMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "CpuFrequencyMetricsCollector(putMetric=$input)"

  class Data(
    val reportPlayer: ReportPlayer,
  ) : Mutation.Data {
    /**
     * Compares field by field, as a data class would, since reportPlayer is the only field.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (reportPlayer != other.reportPlayer) return false
      return true
    }

    override fun hashCode(): Int = reportPlayer.hashCode()

    override fun toString(): String = "putMetric(set=$reportPlayer)"
  }

  /**
   * Here the result is non-null, but its isSuccess may still be null, so a missing flag must not be
   * read as false.
   */
  class ReportPlayer(
    val __typename: kotlin.String,
    val reportPlayerResult: ReportPlayerResult,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ReportPlayer) return false
      if (__typename != other.__typename) return false
      if (reportPlayerResult != other.reportPlayerResult) return false
      return true
    }

    /**
     * Combines the field hashes as 31 * h(__typename) + h(reportPlayerResult), with Int overflow
     * wrapping. For example, hashes 2 and 1231 give 31 * 2 + 1231 = 1293.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + reportPlayerResult.hashCode()
      return result
    }

    override fun toString(): String = "CompositeMetrics(" +
        "getMetric=$__typename, " +
        "diff=$reportPlayerResult" +
        ")"
  }

  class ReportPlayerResult(
    val isSuccess: kotlin.Boolean?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ReportPlayerResult) return false
      if (isSuccess != other.isSuccess) return false
      return true
    }

    /**
     * Kotlin's hashCode on a nullable Boolean gives 0 for null, 1231 for true and 1237 for false,
     * so each of the three states hashes differently.
     */
    override fun hashCode(): Int = isSuccess.hashCode()

    override fun toString(): kotlin.String = "getMetric(CompositeMetrics=$isSuccess)"
  }

  companion object
}
