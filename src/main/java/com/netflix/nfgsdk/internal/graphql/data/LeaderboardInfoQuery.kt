/*
 * Defines a GraphQL query for looking up one leaderboard by name, together with the immutable
 * classes that hold its parsed response. The query writes its single variable through
 * LeaderboardNameInputAdapter, and the response adapter turns the reply into Data, which holds
 * NgpLeaderboard, then OnNGPLeaderboard, then RecurringStateInfo, which wraps a StartDateFields
 * fragment. rootField pairs a "data" field of the root Query type with the selection tree from
 * LeaderboardInfoQuerySelections. Each response class compares by value over all its fields, so
 * two parsed responses with the same content are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardInfoQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardNameInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.StartDateFields
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardInfoQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as RootType

/**
 * The query also implements LeaderboardNameInput, so serializeVariables can pass the query object
 * itself to the input adapter.
 */
class LeaderboardInfoQuery(
  override val leaderboardName: String
) : Query<LeaderboardInfoQuery.Data>, LeaderboardNameInput {
  /**
   * A fixed identifier that ignores leaderboardName, so every instance reports the same id
   * whatever leaderboard it asks for.
   */
  override fun id(): String = "f5ed1e2f-e45c-461b-87d3-9031480930a5"

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "LeaderboardInfo"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // leaderboardName is this query's only variable. How it is written to JSON is left to the variables
    // adapter.
    LeaderboardNameInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the field adapter so that it reads and writes a whole JSON object around the
   * Leaderboard fields.
   */
  override fun adapter(): Adapter<Data> = LeaderboardInfoQuery_ResponseAdapter.Leaderboard.obj()

  override fun rootField(): CompiledField {
    // The field is named "data" and typed as the root Query type, and its selections come from
    // LeaderboardInfoQuerySelections.root().
    return CompiledField.Builder("data", RootType.type).selections(LeaderboardInfoQuerySelections.root()).build()
  }

  /**
   * Equality depends only on leaderboardName, so two queries for the same leaderboard are interchangeable.
   * hashCode follows the same rule.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is LeaderboardInfoQuery) {
      return false
    }

    if (leaderboardName != other.leaderboardName) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    return leaderboardName.hashCode()
  }

  override fun toString(): String = "hashCode(set=${leaderboardName})"

  companion object

  /**
   * The top-level response; ngpLeaderboard is nullable, so a reply without a leaderboard still
   * parses into a Data.
   */
  class Data(
    val ngpLeaderboard: NgpLeaderboard?
  ) : Query.Data {
    /**
     * The != on ngpLeaderboard calls NgpLeaderboard.equals, so equality recurses through the whole
     * nested response.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is Data) {
        return false
      }

      if (ngpLeaderboard != other.ngpLeaderboard) {
        return false
      }

      return true
    }

    /**
     * Kotlin's nullable hashCode gives 0 for null, so a response with no ngpLeaderboard still
     * hashes consistently.
     */
    override fun hashCode(): Int = ngpLeaderboard.hashCode()

    override fun toString(): String = "set(set=${ngpLeaderboard})"

    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * __typename holds the object's GraphQL type name, and onNGPLeaderboard holds the leaderboard
   * fields when the response adapter fills them and is null otherwise.
   */
  class NgpLeaderboard(
    val __typename: String,
    val onNGPLeaderboard: OnNGPLeaderboard?
  ) {
    /**
     * Compares __typename before the nested fields, so objects of different types are unequal even
     * when neither carries leaderboard fields.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is NgpLeaderboard) {
        return false
      }

      if (__typename != other.__typename) {
        return false
      }

      if (onNGPLeaderboard != other.onNGPLeaderboard) {
        return false
      }

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // With onNGPLeaderboard null this is 31 * __typename.hashCode() + 0.
      result = 31 * result + onNGPLeaderboard.hashCode()
      return result
    }

    override fun toString(): String = "diff(diff=${__typename}, getMetric=$onNGPLeaderboard)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * Only name is required here; a missing entry count or recurring state is kept as null rather
   * than failing.
   */
  class OnNGPLeaderboard(
    val name: String,
    val totalPlayerEntries: Int?,
    val recurringState: RecurringStateInfo?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is OnNGPLeaderboard) {
        return false
      }

      if (name != other.name) {
        return false
      }

      if (totalPlayerEntries != other.totalPlayerEntries) {
        return false
      }

      if (recurringState != other.recurringState) {
        return false
      }

      return true
    }

    override fun hashCode(): Int {
      // For example, with a name hash n, totalPlayerEntries 5 and no recurringState, the result is
      // (31n + 5) * 31 + 0 = 961n + 155, and Int overflow simply wraps.
      var result = name.hashCode()
      // A null totalPlayerEntries or recurringState contributes 0 at its step.
      result = 31 * result + totalPlayerEntries.hashCode()
      result = 31 * result + recurringState.hashCode()
      return result
    }

    override fun toString(): String =
        "getMetric(getMetric=${name}, putMetric=${totalPlayerEntries}, set=${recurringState})"

    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * leaderboardRecurringState is non-null, so every RecurringStateInfo carries a StartDateFields
   * value.
   */
  class RecurringStateInfo(
    val __typename: String,
    val leaderboardRecurringState: StartDateFields
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }

      if (other !is RecurringStateInfo) {
        return false
      }

      if (__typename != other.__typename) {
        return false
      }

      // This comparison calls StartDateFields.equals, so equality here rests on how that fragment
      // class defines it.
      if (leaderboardRecurringState != other.leaderboardRecurringState) {
        return false
      }

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + leaderboardRecurringState.hashCode()
      return result
    }

    override fun toString(): String = "CompositeMetrics(set=${__typename}, CompositeMetrics=$leaderboardRecurringState)"

    companion object {
      const val VERSION: Int = 8
    }
  }
}
