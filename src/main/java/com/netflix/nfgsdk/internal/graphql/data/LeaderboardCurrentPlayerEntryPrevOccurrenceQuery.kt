/*
 * Describes the GraphQL query that reads a leaderboard's named entry and the current player's
 * entry inside it, for the leaderboard named by leaderboardName. The query writes its single
 * variable by handing itself to the LeaderboardNameInput adapter. Its response adapter builds the
 * nested chain Data, Leaderboard, NamedEntry and Entry, which ends in the shared StatEntry
 * fragment. Each nested class compares and hashes its own fields and defers to the next level's
 * equals and hashCode, so two Data values are equal only when every level matches.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardCurrentPlayerEntryPrevOccurrenceQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardNameInputAdapter as LeaderboardCurrentPlayerEntryPrevOccurrenceQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatEntry
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardPreviousOccurrenceSelections as LeaderboardCurrentPlayerEntryPrevOccurrenceQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

/**
 * Implementing LeaderboardNameInput through the overridden leaderboardName lets this query be
 * passed as is to that input's variables adapter.
 */
class LeaderboardCurrentPlayerEntryPrevOccurrenceQuery(
  override val leaderboardName: String,
) : Query<LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Data>, LeaderboardNameInput {
  // Only the operation id is shipped; the document text is not available.
  override fun document(): String =
    throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LeaderboardCurrentPlayerEntryPrevOccurrenceQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Parses the response with the adapter nested inside the response adapter object, and obj() runs
   * it within the data JSON object.
   */
  override fun adapter(): Adapter<Data> = LeaderboardCurrentPlayerEntryPrevOccurrenceQueryResponseAdapter.PreviousOccurrenceAdapter.obj()

  /**
   * The root data field is typed as the schema's Query type. Its children are the selection set
   * imported under this query's alias.
   */
  override fun rootField(): CompiledField {
    val builder = CompiledField.Builder(name = "data", type = QueryType.type)
    return builder.selections(LeaderboardCurrentPlayerEntryPrevOccurrenceQuerySelections.previousOccurrence).build()
  }

  /**
   * Every link from leaderboard down to the entry fragment is nullable. Callers must check each level
   * before reading the entry's fields.
   */
  class Data(val leaderboard: Leaderboard?) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (leaderboard != other.leaderboard) return false

      return true
    }

    /**
     * A null leaderboard hashes to 0 through Kotlin's nullable hashCode, consistent with equals treating
     * two nulls as equal.
     */
    override fun hashCode(): Int = leaderboard.hashCode()

    override fun toString(): String = "diff(putMetric=$leaderboard)"
  }

  /**
   * Equality needs both __typename and namedEntry to match, and a null namedEntry equals only
   * another null.
   */
  class Leaderboard(val __typename: String, val namedEntry: NamedEntry?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Leaderboard) return false

      if (__typename != other.__typename) return false
      if (namedEntry != other.namedEntry) return false

      return true
    }

    /**
     * For example, a __typename hash of 3 and a null namedEntry give 31*3 + 0 = 93.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + namedEntry.hashCode()
      return result
    }

    override fun toString(): String = "set(getMetric=$__typename, putMetric=$namedEntry)"
  }

  class NamedEntry(val name: String, val currentPlayerEntry: Entry?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NamedEntry) return false

      if (name != other.name) return false
      if (currentPlayerEntry != other.currentPlayerEntry) return false

      return true
    }

    /**
     * For example, a name hash of 5 and a currentPlayerEntry hash of 2 give 31*5 + 2 = 157. Int
     * arithmetic wraps on overflow rather than failing.
     */
    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + currentPlayerEntry.hashCode()
      return result
    }

    override fun toString(): String = "putMetric(putMetric=$name, diff=$currentPlayerEntry)"
  }

  /**
   * currentPlayerEntry is nullable here: an entry of another type comes back with its __typename
   * alone.
   */
  class Entry(val __typename: String, val currentPlayerEntry: StatEntry?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Entry) return false

      if (__typename != other.__typename) return false
      if (currentPlayerEntry != other.currentPlayerEntry) return false

      return true
    }

    /**
     * A null currentPlayerEntry contributes 0, so two Entry values with the same __typename and no
     * fragment hash alike, matching equals.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + currentPlayerEntry.hashCode()
      return result
    }

    override fun toString(): String = "getMetric(CompositeMetrics=$__typename, putMetric=$currentPlayerEntry)"
  }

  /**
   * Equality depends only on leaderboardName, because the operation id and name are fixed for the
   * class.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardCurrentPlayerEntryPrevOccurrenceQuery) return false

    if (leaderboardName != other.leaderboardName) return false

    return true
  }

  /**
   * leaderboardName is the only variable, so queries for the same leaderboard are equal and hash alike.
   */
  override fun hashCode(): Int = leaderboardName.hashCode()

  override fun toString(): String = "setIsValid(set=$leaderboardName)"

  companion object {
    /**
     * Returned by id(), and identifies the operation to the server in place of document text.
     */
    const val OPERATION_ID: String = "9e80decd-c789-4d6c-8c04-9e5f63300b0c"

    const val OPERATION_NAME: String = "LeaderboardCurrentPlayerEntryPrevOccurrence"
  }
}
