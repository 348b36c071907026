package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardCurrentPlayerEntryPrevOccurrenceQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.LeaderboardCurrentPlayerEntryPrevOccurrenceQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.LeaderboardCurrentPlayerEntryPrevOccurrenceQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

class LeaderboardCurrentPlayerEntryPrevOccurrenceQuery(
  val entryId: String,
) : Query<LeaderboardCurrentPlayerEntryPrevOccurrenceQuery.Data> {
  // Only the operation id is shipped; the document text is not available.
  override fun document(): String =
    throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  /**
   * document() throws, so this id alone identifies the query to the server. Changing it to an id
   * the server does not know makes the request fail to resolve.
   */
  override fun id(): String = OPERATION_ID

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LeaderboardCurrentPlayerEntryPrevOccurrenceQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LeaderboardCurrentPlayerEntryPrevOccurrenceQueryResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    // The root is typed as the query root, not the mutation root. These selections drive response
    // parsing and any normalized-cache reads under "data".
    val builder = CompiledField.Builder(name = "data", type = QueryType.type)
    return builder.selections(LeaderboardCurrentPlayerEntryPrevOccurrenceQuerySelections.root).build()
  }

  /**
   * Every link from entry down to the player's fragment is nullable. Callers must check each level
   * before reading PlayerFragment fields.
   */
  class Data(val entry: Entry?) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (entry != other.entry) return false

      return true
    }

    /**
     * A null entry hashes to 0 through Kotlin's nullable hashCode, consistent with equals treating
     * two nulls as equal.
     */
    override fun hashCode(): Int = entry.hashCode()

    override fun toString(): String = "diff(putMetric=$entry)"
  }

  class Entry(val id: String, val node: Node?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Entry) return false

      if (id != other.id) return false
      if (node != other.node) return false

      return true
    }

    /**
     * For example, an id hash of 3 and a null node give 31*3 + 0 = 93.
     */
    override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + node.hashCode()
      return result
    }

    override fun toString(): String = "set(getMetric=$id, putMetric=$node)"
  }

  class Node(val name: String, val player: Player?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false

      if (name != other.name) return false
      if (player != other.player) return false

      return true
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + player.hashCode()
      return result
    }

    override fun toString(): String = "putMetric(putMetric=$name, diff=$player)"
  }

  /**
   * fragment is nullable here, unlike on the signup Subject, so a player may come back with its
   * name but no PlayerFragment fields.
   */
  class Player(val name: String, val fragment: PlayerFragment?) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Player) return false

      if (name != other.name) return false
      if (fragment != other.fragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + fragment.hashCode()
      return result
    }

    override fun toString(): String = "getMetric(CompositeMetrics=$name, putMetric=$fragment)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeaderboardCurrentPlayerEntryPrevOccurrenceQuery) return false

    if (entryId != other.entryId) return false

    return true
  }

  /**
   * entryId is the only variable, so queries for the same entry id are equal and hash alike.
   */
  override fun hashCode(): Int = entryId.hashCode()

  override fun toString(): String = "setIsValid(set=$entryId)"

  companion object {
    const val OPERATION_ID: String = "9e80decd-c789-4d6c-8c04-9e5f63300b0c"

    const val OPERATION_NAME: String = "LeaderboardCurrentPlayerEntryPrevOccurrence"
  }
}
