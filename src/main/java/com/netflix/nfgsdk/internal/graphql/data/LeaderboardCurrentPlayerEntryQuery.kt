package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardCurrentPlayerEntryQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardCurrentPlayerEntryQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.CurrentPlayerEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardCurrentPlayerEntryQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import java.io.IOException

/**
 * GraphQL query `LeaderboardCurrentPlayerEntry`.
 */
class LeaderboardCurrentPlayerEntryQuery(
  val playerId: String,
) : Query<LeaderboardCurrentPlayerEntryQuery.Data> {
  /**
   * The server identifies the operation by this id alone, since document() yields no query text.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Always throws IllegalStateException, so nothing may depend on reading the query text from this
   * object.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated adapter writes playerId; writer failures surface as IOException.
    LeaderboardCurrentPlayerEntryQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LeaderboardCurrentPlayerEntryQueryResponseAdapter.Data.obj()

  /**
   * The root field is "data" of the Query type. These selections must match what the response
   * adapter parses.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryType.type
  ).selections(
      selections = LeaderboardCurrentPlayerEntryQuerySelections.root
  ).build()

  /**
   * Equality and hashCode both depend only on playerId, so queries for the same player compare
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardCurrentPlayerEntryQuery) return false

    return playerId == other.playerId
  }

  override fun hashCode(): Int = playerId.hashCode()

  override fun toString(): String = "getMetrics(getMetric=$playerId)"

  /**
   * metric may be null. Reaching CurrentPlayerEntryFragment goes through metric, item, node and
   * fragment, and each of them may be null.
   */
  data class Data(
    val metric: Metric?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return metric == other.metric
    }

    override fun hashCode(): Int = metric?.hashCode() ?: 0

    override fun toString(): String = "set(putMetric=$metric)"
  }

  data class Metric(
    val __typename: String,
    val item: Item?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Metric) return false

      return __typename == other.__typename &&
          item == other.item
    }

    /**
     * A null item adds 0. For example, __typename "A" (hash 65) with no item gives 31 * 65 = 2015.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (item?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "CompositeMetrics(set=$__typename, getMetric=$item)"
  }

  data class Item(
    val __typename: String,
    val node: Node?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Item) return false

      return __typename == other.__typename &&
          node == other.node
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "putMetric(diff=$__typename, putMetric=$node)"
  }

  data class Node(
    val __typename: String,
    val fragment: CurrentPlayerEntryFragment?,
  ) {
    /**
     * Both __typename and the fragment must match. Two Nodes with null fragments are equal when
     * their typenames agree.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false

      return __typename == other.__typename &&
          fragment == other.fragment
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (fragment?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "getMetric(getMetric=$__typename, set=$fragment)"
  }

  companion object {
    const val OPERATION_ID: String = "2bc3320c-aac0-4386-8fdf-5bf78ec7c90f"

    const val OPERATION_NAME: String = "LeaderboardCurrentPlayerEntry"
  }
}
