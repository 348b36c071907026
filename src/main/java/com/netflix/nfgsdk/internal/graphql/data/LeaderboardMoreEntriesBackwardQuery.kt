/*
 * Defines an Apollo GraphQL query that takes a leaderboard name plus nullable last and before
 * values and reads back a page of leaderboard entries. LeaderboardVariablesAdapter serializes the
 * three variables, LeaderboardAdapters.LeaderboardFieldAdapter (wrapped by obj()) parses the
 * response into Data, and rootField gives the selection tree under "data" on the root query type.
 * The result nests Data, NgpLeaderboard, OnLeaderboard and MoreEntries, ending in a
 * LeaderboardEntriesPage fragment. Every nested class writes equals and hashCode by hand over all
 * of its fields, so two parsed results compare equal by value at every level.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.b.LeaderboardAdapters
import com.netflix.nfgsdk.internal.graphql.data.b.SystemMetricsLoggerDelegate as LeaderboardVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntriesPage
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootQuery

/**
 * Data class, so equality and hashCode cover leaderboardName, last and before. toString is overridden below.
 */
data class LeaderboardMoreEntriesBackwardQuery(
  val leaderboardName: String,
  val last: Int?,
  val before: String?,
) : Query<LeaderboardMoreEntriesBackwardQuery.Data> {
  /**
   * Fixed operation id; document() below cannot supply the query text.
   */
  override fun id(): String = "6413d9fc-c241-42aa-a335-d4fb6d267a67"

  /**
   * Calling this always throws an IllegalStateException through error().
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "LeaderboardMoreEntriesBackward"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole query is passed in, so the adapter reads leaderboardName, last and before from it.
    LeaderboardVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LeaderboardAdapters.LeaderboardFieldAdapter.obj()

  /**
   * LeaderboardSelections.leaderboard() is called again on every rootField call.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootQuery.type
  ).selections(
    selections = LeaderboardSelections.leaderboard()
  ).build()

  override fun toString(): String = "createMetrics(CompositeMetrics=$leaderboardName, putMetric=$last, set=$before)"

  class Data(
    val ngpLeaderboard: NgpLeaderboard?,
  ) : Query.Data {
    /**
     * Only ngpLeaderboard is compared, so two Data objects that both hold null are equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (ngpLeaderboard != other.ngpLeaderboard) return false

      return true
    }

    override fun hashCode(): Int {
      // A null ngpLeaderboard hashes to 0.
      return ngpLeaderboard?.hashCode() ?: 0
    }

    override fun toString(): String = "putMetric(CompositeMetrics=$ngpLeaderboard)"
  }

  /**
   * onLeaderboard may be null even when the leaderboard object itself is present.
   */
  class NgpLeaderboard(
    val __typename: String,
    val onLeaderboard: OnLeaderboard?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpLeaderboard) return false

      if (__typename != other.__typename) return false
      if (onLeaderboard != other.onLeaderboard) return false

      return true
    }

    /**
     * Example: __typename "a" with a null onLeaderboard gives 31 * 97 + 0 = 3007.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // Mixes in onLeaderboard with factor 31 and 0 for null, which keeps hashCode consistent with
      // equals.
      result = 31 * result + (onLeaderboard?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "CompositeMetrics(diff=$__typename, getMetric=$onLeaderboard)"
  }

  /**
   * moreEntries is nullable, so a named leaderboard may still come back with no page.
   */
  class OnLeaderboard(
    val name: String,
    val moreEntries: MoreEntries?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnLeaderboard) return false

      if (name != other.name) return false
      if (moreEntries != other.moreEntries) return false

      return true
    }

    /**
     * Example: name "b" (hash 98) with a null moreEntries gives 31 * 98 + 0 = 3038.
     */
    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + (moreEntries?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "set(CompositeMetrics=$name, set=$moreEntries)"
  }

  /**
   * Wraps the LeaderboardEntriesPage fragment together with its own __typename. Both are part of
   * equality.
   */
  class MoreEntries(
    val __typename: String,
    val entriesPageFragment: LeaderboardEntriesPage,
  ) {
    /**
     * Fields are compared in the same order that hashCode combines them.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MoreEntries) return false

      if (__typename != other.__typename) return false
      if (entriesPageFragment != other.entriesPageFragment) return false

      return true
    }

    /**
     * entriesPageFragment is non-null, so it needs no null fallback. Equality rests on
     * LeaderboardEntriesPage's own equals.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + entriesPageFragment.hashCode()
      return result
    }

    override fun toString(): String = "getMetric(set=$__typename, CompositeMetrics=$entriesPageFragment)"
  }

  companion object
}
