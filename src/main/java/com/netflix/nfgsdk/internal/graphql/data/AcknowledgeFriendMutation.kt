package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.AcknowledgeFriendAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapters.AcknowledgeFriendVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.AcknowledgeFriendSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AcknowledgeFriendInput
import com.netflix.nfgsdk.internal.graphql.data.type.Mutation as RootMutation

/**
 * Data class, so two mutations are equal when their statEvents lists hold equal inputs in the same
 * order.
 */
data class AcknowledgeFriendMutation(
  val statEvents: List<AcknowledgeFriendInput>,
) : Mutation<AcknowledgeFriendMutation.Data> {
  /**
   * document() always throws, so only this id and name() identify the operation. Keep the id
   * matched to AcknowledgeFriendSelections.
   */
  override fun id(): String = "ec131f55-89df-4e4f-8602-8ef19d2d7570"

  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "acknowledgeFriend"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    AcknowledgeFriendVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * adapter() parses the response into Data. It and AcknowledgeFriendSelections describe the same
   * shape and must change together.
   */
  override fun adapter(): Adapter<Data> = AcknowledgeFriendAdapters.DataAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = RootMutation.type()
  ).selections(
    selections = AcknowledgeFriendSelections.root
  ).build()

  override fun toString(): String = "diff(set=$statEvents)"

  class Data(
    val friend: Friend,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (friend != other.friend) return false

      return true
    }

    /**
     * friend is non-null, so its hash needs no fallback, unlike the nullable fields below.
     */
    override fun hashCode(): Int {
      return friend.hashCode()
    }

    override fun toString(): String = "set(CompositeMetrics=$friend)"
  }

  class Friend(
    val name: String,
    val edges: Edges?,
    val pageInfo: PageInfo?,
    val valid: IsValid?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Friend) return false

      if (name != other.name) return false
      if (edges != other.edges) return false
      if (pageInfo != other.pageInfo) return false
      if (valid != other.valid) return false

      return true
    }

    /**
     * Each null part adds 0. Example: name "a" with everything else null gives ((97 * 31) * 31) *
     * 31 = 2889727.
     */
    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + (edges?.hashCode() ?: 0)
      result = 31 * result + (pageInfo?.hashCode() ?: 0)
      result = 31 * result + (valid?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "diff(CompositeMetrics=$name, putMetric=$edges, set=$pageInfo, getMetric=$valid)"
  }

  class Edges(
    val edges: List<Edge?>?,
    val cursor: Cursor?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edges) return false

      if (edges != other.edges) return false
      if (cursor != other.cursor) return false

      return true
    }

    /**
     * A null edges list hashes to 0 but an empty list hashes to 1, and the two are not equal. An
     * empty list with no cursor hashes to 31.
     */
    override fun hashCode(): Int {
      var result = edges?.hashCode() ?: 0
      result = 31 * result + (cursor?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "equals(getMetric=$edges, diff=$cursor)"
  }

  class Edge(
    val node: Any?,
  ) {
    /**
     * node is typed Any?, so equality depends on the equals of whatever value arrives at runtime.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false

      if (node != other.node) return false

      return true
    }

    override fun hashCode(): Int {
      return node?.hashCode() ?: 0
    }

    override fun toString(): String = "putMetric(CompositeMetrics=$node)"
  }

  /**
   * PageInfo and IsValid each hold one nullable value, but they are distinct types and never
   * compare equal to each other.
   */
  class PageInfo(
    val value: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false

      if (value != other.value) return false

      return true
    }

    override fun hashCode(): Int {
      return value?.hashCode() ?: 0
    }

    override fun toString(): String = "getMetrics(getMetric=$value)"
  }

  class Cursor(
    val cursor: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Cursor) return false

      if (cursor != other.cursor) return false

      return true
    }

    override fun hashCode(): Int {
      return cursor.hashCode()
    }

    override fun toString(): String = "CompositeMetrics(getMetric=$cursor)"
  }

  class IsValid(
    val value: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is IsValid) return false

      if (value != other.value) return false

      return true
    }

    override fun hashCode(): Int {
      return value?.hashCode() ?: 0
    }

    override fun toString(): String = "setIsValid(getMetric=$value)"
  }

  companion object
}
