/*
 * Wraps a GraphQL query with two variables, leaderboardName and maxEntries. serializeVariables
 * hands both to a variables adapter. adapter() parses the reply into Data through an aliased
 * response adapter. rootField() describes the response as a data field of the schema's Query type
 * carrying the generated leaderboard selections. The reply nests NgpLeaderboard, OnNGPLeaderboard
 * and PlayerCentricEntries, and ends in an entries fragment. Each nested class compares all of its
 * fields and combines their hashes with the 31 multiplier. document() throws, so only id() and
 * name() identify the operation.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.CpuFrequencyMetricsCollector as LeaderboardPlayerCenteredEntriesQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardAdapter as LeaderboardPlayerCenteredEntriesQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardPlayerCenteredEntriesQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import java.io.IOException

/**
 * GraphQL query `LeaderboardPlayerCenteredEntries`.
 */
class LeaderboardPlayerCenteredEntriesQuery(
  override val leaderboardName: String,
  override val maxEntries: Int,
) : Query<LeaderboardPlayerCenteredEntriesQuery.Data>, LeaderboardOperation {
  /**
   * Returns OPERATION_ID. This id and name() are the only identifiers available, since document()
   * fails.
   */
  override fun id(): String = OPERATION_ID

  /**
   * error() throws IllegalStateException here on every call, so any code that asks for the query
   * document gets an exception rather than text.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variables adapter writes leaderboardName and maxEntries; any IOException from the writer propagates to
    // the caller.
    LeaderboardPlayerCenteredEntriesQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The response adapter is used under its import alias. obj() wraps its CompositeMetrics member
   * so the reply is parsed from one JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = LeaderboardPlayerCenteredEntriesQueryResponseAdapter.CompositeMetrics.obj()

  /**
   * A new field tree is built on every call. The leaderboard selections from the generated
   * selections object sit under the root field named data.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryType.type
  ).selections(
      selections = LeaderboardPlayerCenteredEntriesQuerySelections.leaderboard
  ).build()

  /**
   * Equality uses leaderboardName and maxEntries, the same fields as hashCode, so two queries with equal
   * variables are interchangeable as map or cache keys.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardPlayerCenteredEntriesQuery) return false

    return leaderboardName == other.leaderboardName &&
        maxEntries == other.maxEntries
  }

  /**
   * Example: leaderboardName "a" (hash 97) and maxEntries 5 give 31 * 97 + 5 = 3012.
   */
  override fun hashCode(): Int {
    var result = leaderboardName.hashCode()
    result = 31 * result + maxEntries.hashCode()
    return result
  }

  override fun toString(): String = "getLatestDiffAndReset(set=$leaderboardName, diff=$maxEntries)"

  /**
   * ngpLeaderboard may be null. Reaching the fragment takes a null check at ngpLeaderboard, onNGPLeaderboard and playerCentricEntries in
   * turn.
   */
  data class Data(
    val ngpLeaderboard: NgpLeaderboard?,
  ) : Query.Data {
    /**
     * This delegates to NgpLeaderboard.equals, so the comparison reaches down through each nested
     * level to the entries fragment.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return ngpLeaderboard == other.ngpLeaderboard
    }

    /**
     * A null ngpLeaderboard hashes to 0.
     */
    override fun hashCode(): Int = ngpLeaderboard?.hashCode() ?: 0

    override fun toString(): String = "CompositeMetrics(diff=$ngpLeaderboard)"
  }

  data class NgpLeaderboard(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?,
  ) {
    /**
     * Both the typename and the nested leaderboard must match, and a null nested leaderboard
     * equals only another null.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpLeaderboard) return false

      return __typename == other.__typename &&
          onNGPLeaderboard == other.onNGPLeaderboard
    }

    /**
     * A null onNGPLeaderboard adds 0. For example, __typename "A" (hash 65) with no onNGPLeaderboard gives 31 * 65 = 2015.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPLeaderboard?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "set(diff=$__typename, CompositeMetrics=$onNGPLeaderboard)"
  }

  data class OnNGPLeaderboard(
    val name: String,
    val playerCentricEntries: PlayerCentricEntries?,
  ) {
    /**
     * Two leaderboards with the same name are unequal when only one of them carries
     * playerCentricEntries.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPLeaderboard) return false

      return name == other.name &&
          playerCentricEntries == other.playerCentricEntries
    }

    /**
     * Example: name "b" (hash 98) with null playerCentricEntries gives 31 * 98 + 0 = 3038.
     */
    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + (playerCentricEntries?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "getMetric(diff=$name, getMetric=$playerCentricEntries)"
  }

  data class PlayerCentricEntries(
    val __typename: String,
    val entriesConnectionFragment: LeaderboardEntryFragment?,
  ) {
    /**
     * Both the typename and the fragment must match. Two entries with null fragments are equal
     * when their typenames agree.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PlayerCentricEntries) return false

      return __typename == other.__typename &&
          entriesConnectionFragment == other.entriesConnectionFragment
    }

    /**
     * A null fragment adds 0. For example, __typename "C" (hash 67) with no fragment gives 31 * 67
     * = 2077.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (entriesConnectionFragment?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "diff(set=$__typename, diff=$entriesConnectionFragment)"
  }

  companion object {
    /**
     * This is the value id() returns. Like OPERATION_NAME, it is a constant shared by every
     * instance.
     */
    const val OPERATION_ID: String = "899e09ac-5840-4c78-a3b3-11d2fd5d3982"

    const val OPERATION_NAME: String = "LeaderboardPlayerCenteredEntries"
  }
}
