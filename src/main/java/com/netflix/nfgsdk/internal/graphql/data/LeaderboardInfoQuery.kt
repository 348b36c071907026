package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardInfoQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardInfoQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.MetricFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardInfoQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.RootType

class LeaderboardInfoQuery(
  val metricName: String
) : Query<LeaderboardInfoQuery.Data> {
  /**
   * Fixed operation id that stands in for the query text. The request identifies this operation
   * only by this value.
   */
  override fun id(): String = "f5ed1e2f-e45c-461b-87d3-9031480930a5"

  /**
   * Always throws, because no query text is kept. Callers that need the operation must go through
   * id().
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "LeaderboardInfo"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // metricName is this query's only variable. How it is written to JSON is left to the variables
    // adapter.
    LeaderboardInfoQuery_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter so that Data is read from a JSON object.
   */
  override fun adapter(): Adapter<Data> = LeaderboardInfoQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // The response tree is rooted at the "data" field typed as RootType. The fields under it come
    // from LeaderboardInfoQuerySelections.
    return CompiledField.Builder("data", RootType.compiledType() as CompiledType).selections(LeaderboardInfoQuerySelections.root()).build()
  }

  /**
   * Equality depends only on metricName, so two queries for the same metric are interchangeable.
   * hashCode follows the same rule.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is LeaderboardInfoQuery) {
      return false
    }

    if (metricName != other.metricName) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    return metricName.hashCode()
  }

  override fun toString(): String = "hashCode(set=${metricName})"

  companion object

  class Data(
    val leaderboardInfo: LeaderboardInfo?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is Data) {
        return false
      }

      if (leaderboardInfo != other.leaderboardInfo) {
        return false
      }

      return true
    }

    /**
     * Kotlin's nullable hashCode gives 0 for null, so a response with no leaderboardInfo still
     * hashes consistently.
     */
    override fun hashCode(): Int = leaderboardInfo.hashCode()

    override fun toString(): String = "set(set=${leaderboardInfo})"

    companion object {
      const val VERSION: Int = 8
    }
  }

  class LeaderboardInfo(
    val typename: String,
    val metric: Metric?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is LeaderboardInfo) {
        return false
      }

      if (typename != other.typename) {
        return false
      }

      if (metric != other.metric) {
        return false
      }

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      // With metric null this is 31 * typename.hashCode() + 0.
      result = 31 * result + metric.hashCode()
      return result
    }

    override fun toString(): String = "diff(diff=${typename}, getMetric=$metric)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  class Metric(
    val typename: String,
    val value: Int?,
    val metrics: Metrics?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is Metric) {
        return false
      }

      if (typename != other.typename) {
        return false
      }

      if (value != other.value) {
        return false
      }

      if (metrics != other.metrics) {
        return false
      }

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      // A null value or metrics contributes 0 at its step.
      result = 31 * result + value.hashCode()
      result = 31 * result + metrics.hashCode()
      return result
    }

    override fun toString(): String =
        "getMetric(getMetric=${typename}, putMetric=${value}, set=${metrics})"

    companion object {
      const val VERSION: Int = 8
    }
  }

  class Metrics(
    val typename: String,
    val error: MetricFragment
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is Metrics) {
        return false
      }

      if (typename != other.typename) {
        return false
      }

      if (error != other.error) {
        return false
      }

      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + error.hashCode()
      return result
    }

    override fun toString(): String = "CompositeMetrics(set=${typename}, CompositeMetrics=$error)"

    companion object {
      const val VERSION: Int = 8
    }
  }
}
