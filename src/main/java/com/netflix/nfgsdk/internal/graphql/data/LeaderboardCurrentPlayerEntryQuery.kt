/*
 * Wraps a GraphQL query keyed by a single variable, leaderboardName, which serializeVariables
 * passes to a variables adapter. adapter() parses the reply into Data. rootField() roots the
 * response shape at a data field of the schema's Query type. The reply nests NgpLeaderboard,
 * OnNGPLeaderboard and CurrentPlayerEntry, and ends in a shared entry fragment, with __typename
 * kept beside each fragment. As in the other operation classes, document() throws, so id() and
 * name() identify the operation. Every nested class compares all of its fields and hashes them
 * with the 31-multiplier scheme.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardQueryResponseAdapter as LeaderboardCurrentPlayerEntryQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardNameInputAdapter as LeaderboardCurrentPlayerEntryQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatEntry as LeaderboardEntryFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.Leaderboard as LeaderboardCurrentPlayerEntryQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import java.io.IOException

/**
 * GraphQL query `LeaderboardCurrentPlayerEntry`.
 */
class LeaderboardCurrentPlayerEntryQuery(
  override val leaderboardName: String,
) : Query<LeaderboardCurrentPlayerEntryQuery.Data>, LeaderboardNameInput {
  /**
   * Returns OPERATION_ID. Because document() throws, this id and name() are the only identifiers
   * the class exposes.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Throws IllegalStateException through error() on every call, so nothing may rely on reading
   * query text here.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter writes leaderboardName; writer failures surface as IOException.
    LeaderboardCurrentPlayerEntryQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * The import alias hides the generated response adapter. obj() wraps its DataAdapter so the
   * reply is read as one JSON object into Data.
   */
  override fun adapter(): Adapter<Data> = LeaderboardCurrentPlayerEntryQueryResponseAdapter.DataAdapter.obj()

  /**
   * Creates a new CompiledField each time it is called. Its selections come from the aliased
   * selections object and sit under the root field named data.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = QueryType.type
  ).selections(
      selections = LeaderboardCurrentPlayerEntryQuerySelections.selections
  ).build()

  /**
   * Equality and hashCode both depend only on leaderboardName, so queries for the same leaderboard compare
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardCurrentPlayerEntryQuery) return false

    return leaderboardName == other.leaderboardName
  }

  /**
   * String.hashCode depends only on the characters, so every query for leaderboard "a" hashes to
   * 97.
   */
  override fun hashCode(): Int = leaderboardName.hashCode()

  override fun toString(): String = "getMetrics(getMetric=$leaderboardName)"

  /**
   * ngpLeaderboard may be null. Reaching the entry fragment goes through ngpLeaderboard, fragment,
   * currentPlayerEntry and fragment, and each of them may be null.
   */
  data class Data(
    val ngpLeaderboard: NgpLeaderboard?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return ngpLeaderboard == other.ngpLeaderboard
    }

    /**
     * A null ngpLeaderboard contributes 0, so a Data with no leaderboard hashes to 0.
     */
    override fun hashCode(): Int = ngpLeaderboard?.hashCode() ?: 0

    override fun toString(): String = "set(putMetric=$ngpLeaderboard)"
  }

  data class NgpLeaderboard(
    val __typename: String,
    val fragment: OnNGPLeaderboard?,
  ) {
    /**
     * Both fields must match, so a leaderboard that has a typename but no fragment is unequal to
     * the same typename with a fragment present.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpLeaderboard) return false

      return __typename == other.__typename &&
          fragment == other.fragment
    }

    /**
     * A null fragment adds 0. For example, __typename "A" (hash 65) with no fragment gives 31 * 65 = 2015.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (fragment?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "CompositeMetrics(set=$__typename, getMetric=$fragment)"
  }

  data class OnNGPLeaderboard(
    val name: String,
    val currentPlayerEntry: CurrentPlayerEntry?,
  ) {
    /**
     * An entry that is null on one side and present on the other makes two leaderboards with the
     * same name unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPLeaderboard) return false

      return name == other.name &&
          currentPlayerEntry == other.currentPlayerEntry
    }

    /**
     * Example: name "b" (hash 98) with no currentPlayerEntry gives 31 * 98 + 0 = 3038.
     */
    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + (currentPlayerEntry?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "putMetric(diff=$name, putMetric=$currentPlayerEntry)"
  }

  data class CurrentPlayerEntry(
    val __typename: String,
    val fragment: LeaderboardEntryFragment?,
  ) {
    /**
     * Both __typename and the fragment must match. Two entries with null fragments are equal when
     * their typenames agree.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CurrentPlayerEntry) return false

      return __typename == other.__typename &&
          fragment == other.fragment
    }

    /**
     * This follows the same scheme as NgpLeaderboard. For example, __typename "B" (hash 66) with
     * no fragment gives 31 * 66 = 2046.
     */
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
