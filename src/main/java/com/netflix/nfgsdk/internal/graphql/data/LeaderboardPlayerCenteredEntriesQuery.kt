package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardPlayerCenteredEntriesQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardPlayerCenteredEntriesQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardPlayerCenteredEntriesQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import java.io.IOException

/**
 * GraphQL query `LeaderboardPlayerCenteredEntries`.
 */
class LeaderboardPlayerCenteredEntriesQuery(
  val metric: String,
  val count: Int,
) : Query<LeaderboardPlayerCenteredEntriesQuery.Data> {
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
    // The generated adapter writes metric and count; any IOException from the writer propagates to
    // the caller.
    LeaderboardPlayerCenteredEntriesQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LeaderboardPlayerCenteredEntriesQueryResponseAdapter.Data.obj()

  /**
   * The root field is "data" of the Query type. These selections must stay in step with what the
   * response adapter reads.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryType.type
  ).selections(
      selections = LeaderboardPlayerCenteredEntriesQuerySelections.root
  ).build()

  /**
   * Equality uses metric and count, the same fields as hashCode, so two queries with equal
   * variables are interchangeable as map or cache keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardPlayerCenteredEntriesQuery) return false

    return metric == other.metric &&
        count == other.count
  }

  /**
   * Example: metric "a" (hash 97) and count 5 give 31 * 97 + 5 = 3012.
   */
  override fun hashCode(): Int {
    var result = metric.hashCode()
    result = 31 * result + count.hashCode()
    return result
  }

  override fun toString(): String = "getLatestDiffAndReset(set=$metric, diff=$count)"

  /**
   * entries may be null. Reaching the fragment takes a null check at entries, node and item in
   * turn.
   */
  data class Data(
    val entries: Entries?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return entries == other.entries
    }

    /**
     * A null entries hashes to 0.
     */
    override fun hashCode(): Int = entries?.hashCode() ?: 0

    override fun toString(): String = "CompositeMetrics(diff=$entries)"
  }

  data class Entries(
    val __typename: String,
    val node: Node?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Entries) return false

      return __typename == other.__typename &&
          node == other.node
    }

    /**
     * A null node adds 0. For example, __typename "A" (hash 65) with no node gives 31 * 65 = 2015.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (node?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "set(diff=$__typename, CompositeMetrics=$node)"
  }

  data class Node(
    val __typename: String,
    val item: Item?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false

      return __typename == other.__typename &&
          item == other.item
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (item?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "getMetric(diff=$__typename, getMetric=$item)"
  }

  data class Item(
    val __typename: String,
    val fragment: LeaderboardEntryFragment?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Item) return false

      return __typename == other.__typename &&
          fragment == other.fragment
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (fragment?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "diff(set=$__typename, diff=$fragment)"
  }

  companion object {
    const val OPERATION_ID: String = "899e09ac-5840-4c78-a3b3-11d2fd5d3982"

    const val OPERATION_NAME: String = "LeaderboardPlayerCenteredEntries"
  }
}
