package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayerPrivacyBlocksResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpPlayerPrivacyBlocksSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryRoot

class NgpPlayerPrivacyBlocksQuery() : Query<NgpPlayerPrivacyBlocksQuery.Payload> {
  /**
   * The server identifies this operation by this id alone because the query text is not shipped.
   */
  override fun id(): String = "1c7836c7-2010-4693-9651-285c381eb521"

  /**
   * Always throws IllegalStateException, so any path that needs the query text fails here.
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpPlayerPrivacyBlocks"

  // The query takes no variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  /**
   * obj() wraps the field adapter so the payload is read as a JSON object.
   */
  override fun adapter(): Adapter<Payload> = NgpPlayerPrivacyBlocksResponseAdapter.Payload.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryRoot.type
  )
  .selections(NgpPlayerPrivacyBlocksSelections.root)
  .build()

  class Payload(
    val privacyBlocks: PrivacyBlocks?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Payload) return false
      if (privacyBlocks != other.privacyBlocks) return false
      return true
    }

    // A null privacyBlocks hashes to 0, matching equals where two null payloads compare equal.
    override fun hashCode(): Int = privacyBlocks?.hashCode() ?: 0

    override fun toString(): String = "getMetric(getMetric=$privacyBlocks)"
  }

  /**
   * name and blockList are both non-null whenever privacyBlocks itself is present.
   */
  class PrivacyBlocks(
    val name: kotlin.String,
    val blockList: BlockList,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PrivacyBlocks) return false
      if (name != other.name) return false
      if (blockList != other.blockList) return false
      return true
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + blockList.hashCode()
      return result
    }

    override fun toString(): String = "CompositeMetrics(" +
        "set=$name, " +
        "getMetric=$blockList" +
        ")"
  }

  /**
   * items is never null, and an empty list equals any other empty list. List equality is
   * order-sensitive, so the same items in a different order make two lists unequal.
   */
  class BlockList(
    val typename: kotlin.String,
    val items: List<BlockedItem>,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BlockList) return false
      if (typename != other.typename) return false
      if (items != other.items) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + items.hashCode()
      return result
    }

    override fun toString(): String = "set(" +
        "set=$typename, " +
        "CompositeMetrics=$items" +
        ")"
  }

  /**
   * value is typed Any, so equality and hashing depend entirely on the runtime class's own equals
   * and hashCode.
   */
  class BlockedItem(
    val `value`: Any,
    val info: Info,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is BlockedItem) return false
      if (value != other.value) return false
      if (info != other.info) return false
      return true
    }

    override fun hashCode(): Int {
      var result = value.hashCode()
      result = 31 * result + info.hashCode()
      return result
    }

    override fun toString(): String = "diff(" +
        "set=$value, " +
        "diff=$info" +
        ")"
  }

  /**
   * player is a shared fragment, so comparing two Info values compares the whole fragment.
   */
  class Info(
    val info: kotlin.String,
    val player: PlayerFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Info) return false
      if (info != other.info) return false
      if (player != other.player) return false
      return true
    }

    override fun hashCode(): Int {
      var result = info.hashCode()
      result = 31 * result + player.hashCode()
      return result
    }

    override fun toString(): String = "equals(" +
        "CompositeMetrics=$info, " +
        "set=$player" +
        ")"
  }

  companion object
}
