package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.LeaderboardAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapters.LeaderboardVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntriesPage
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

/**
 * Data class, so equality and hashCode cover before, last and after. toString is overridden below.
 */
data class LeaderboardMoreEntriesBackwardQuery(
  val before: String,
  val last: Int?,
  val after: String?,
) : Query<LeaderboardMoreEntriesBackwardQuery.Data> {
  /**
   * document() always throws, so only this fixed id and name() identify the operation. Keep the id
   * matched to the selection set.
   */
  override fun id(): String = "6413d9fc-c241-42aa-a335-d4fb6d267a67"

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "LeaderboardMoreEntriesBackward"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LeaderboardVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LeaderboardAdapters.DataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootQuery.type
  ).selections(
    selections = LeaderboardSelections.root
  ).build()

  /**
   * Log text uses these labels rather than the property names, so search logs by them.
   */
  override fun toString(): String = "createMetrics(CompositeMetrics=$before, putMetric=$last, set=$after)"

  /**
   * equals and hashCode here and in the nested classes are written by hand. A new field must be
   * added to both, or equality ignores it.
   */
  class Data(
    val metrics: Metrics?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (metrics != other.metrics) return false

      return true
    }

    override fun hashCode(): Int {
      // A null metrics hashes to 0.
      return metrics?.hashCode() ?: 0
    }

    override fun toString(): String = "putMetric(CompositeMetrics=$metrics)"
  }

  class Metrics(
    val name: String,
    val node: Node?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Metrics) return false

      if (name != other.name) return false
      if (node != other.node) return false

      return true
    }

    /**
     * Example: name "a" with a null node gives 31 * 97 + 0 = 3007.
     */
    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "CompositeMetrics(diff=$name, getMetric=$node)"
  }

  class Node(
    val name: String,
    val metric: Metric?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false

      if (name != other.name) return false
      if (metric != other.metric) return false

      return true
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + (metric?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "set(CompositeMetrics=$name, set=$metric)"
  }

  class Metric(
    val cursor: String,
    val totalCores: LeaderboardEntriesPage,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Metric) return false

      if (cursor != other.cursor) return false
      if (totalCores != other.totalCores) return false

      return true
    }

    /**
     * totalCores is non-null, so it needs no null fallback. Equality rests on
     * LeaderboardEntriesPage's own equals.
     */
    override fun hashCode(): Int {
      var result = cursor.hashCode()
      result = 31 * result + totalCores.hashCode()
      return result
    }

    override fun toString(): String = "getMetric(set=$cursor, CompositeMetrics=$totalCores)"
  }

  companion object
}
