package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayersSocialResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayersSocialVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerAvatarFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerIdentityFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerPresenceFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerSocialFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpPlayersSocialSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

/**
 * Two queries are equal only when their ids lists match element by element in the same order, so
 * reordering or duplicating an id gives a different query and hash.
 */
class NgpPlayersSocialQuery(
  val ids: List<String>
) : Query<NgpPlayersSocialQuery.Data> {
  // The document text is not bundled with this operation.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpPlayersSocial"

  /**
   * document() always throws, so this fixed id is the only way the operation can be identified;
   * changing OPERATION_ID changes what every request of this query names.
   */
  override fun id(): String = OPERATION_ID

  /**
   * obj() wraps the generated Data adapter so it reads and writes Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> = NgpPlayersSocialResponseAdapter.Data.obj()

  /**
   * Describes the selection set starting from the "data" field of the Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.Companion.type()
  ).selections(selections = NgpPlayersSocialSelections.root())
  .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated variables adapter writes ids as given; nothing here checks them, so an empty
    // list passes through unchanged.
    NgpPlayersSocialVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpPlayersSocialQuery) return false

    return ids == other.ids
  }

  override fun hashCode(): Int = ids.hashCode()

  override fun toString(): String = "getClockTicksPerSecond(CompositeMetrics=$ids)"

  data class Data(
    val players: List<Player>?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return players == other.players
    }

    /**
     * A null players list hashes to 0 and is not equal to an empty list, which hashes to 1.
     */
    override fun hashCode(): Int = players?.hashCode() ?: 0

    override fun toString(): String = "set(diff=$players)"
  }

  data class Player(
    val __typename: String,
    val fragments: Fragments?,
    val wrapper: Wrapper?,
    val nested: Nested?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Player) return false

      return __typename == other.__typename &&
          fragments == other.fragments &&
          wrapper == other.wrapper &&
          nested == other.nested
    }

    /**
     * Nulls count as 0, so a player with no fragments, wrapper or nested hashes to
     * __typename.hashCode() * 29791, that is 31 cubed; Int arithmetic wraps on overflow.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (fragments?.hashCode() ?: 0)
      result = 31 * result + (wrapper?.hashCode() ?: 0)
      result = 31 * result + (nested?.hashCode() ?: 0)

      return result
    }

    override fun toString(): String =
            "getMetric(CompositeMetrics=$__typename, set=$fragments, getMetric=$wrapper, diff=$nested)"
  }

  data class Nested(
    val first: String,
    val second: String,
    val metric: Metric?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Nested) return false

      return first == other.first &&
          second == other.second &&
          metric == other.metric
    }

    override fun hashCode(): Int {
      var result = first.hashCode()
      result = 31 * result + second.hashCode()
      result = 31 * result + (metric?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
            "isValid(CompositeMetrics=$first, set=$second, getMetric=$metric)"
  }

  data class Wrapper(
    val name: String,
    val label: String,
    val value: Value?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Wrapper) return false

      return name == other.name &&
          label == other.label &&
          value == other.value
    }

    override fun hashCode(): Int {
      var result = name.hashCode()
      result = 31 * result + label.hashCode()
      result = 31 * result + (value?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
            "equals(getMetric=$name, CompositeMetrics=$label, diff=$value)"
  }

  /**
   * All five fragments are non-null here; their absence shows only as Player.fragments being null.
   */
  data class Fragments(
    val __typename: String,
    val playerIdentityFragment: PlayerIdentityFragment,
    val playerProfileFragment: PlayerProfileFragment,
    val playerAvatarFragment: PlayerAvatarFragment,
    val playerPresenceFragment: PlayerPresenceFragment,
    val playerSocialFragment: PlayerSocialFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Fragments) return false

      return __typename == other.__typename &&
          playerIdentityFragment == other.playerIdentityFragment &&
          playerProfileFragment == other.playerProfileFragment &&
          playerAvatarFragment == other.playerAvatarFragment &&
          playerPresenceFragment == other.playerPresenceFragment &&
          playerSocialFragment == other.playerSocialFragment
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + playerIdentityFragment.hashCode()
      result = 31 * result + playerProfileFragment.hashCode()
      result = 31 * result + playerAvatarFragment.hashCode()
      result = 31 * result + playerPresenceFragment.hashCode()
      result = 31 * result + playerSocialFragment.hashCode()
      return result
    }

    override fun toString(): String =
            "toString(diff=$__typename, putMetric=$playerIdentityFragment, CompositeMetrics=$playerProfileFragment, getMetric=$playerAvatarFragment, set=$playerPresenceFragment, isValid=$playerSocialFragment)"
  }

  /**
   * Metric and Value each wrap one nullable string, and their equality and hash follow that string
   * alone.
   */
  data class Metric(
    val value: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Metric) return false

      return value == other.value
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = "putMetric(putMetric=$value)"
  }

  data class Value(
    val text: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Value) return false

      return text == other.text
    }

    override fun hashCode(): Int = text?.hashCode() ?: 0

    override fun toString(): String = "diff(CompositeMetrics=$text)"
  }

  companion object {
    const val OPERATION_ID: String = "9d55d0d3-55d1-4711-8e21-da551486566e"
  }
}
