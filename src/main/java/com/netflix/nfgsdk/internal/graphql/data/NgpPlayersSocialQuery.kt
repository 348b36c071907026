/*
 * Defines a GraphQL query that looks up players by a list of ids and reads the reply into nested
 * immutable classes. serializeVariables sends the ids through UserIdsInputAdapter. rootField hangs
 * the NgpPlayersSelections tree under a "data" field of the Query type, and adapter() parses the
 * response into Data. Data holds a nullable list of Player. Each Player has a typename and three
 * nullable branches: Fragments for a found player, Wrapper for the not-found error, and Nested for
 * the lookup error. document() throws, so only name() and id() identify the operation.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayersQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.UserIdsInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFields as PlayerAvatarFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatefulSystemMetricsCollector as PlayerIdentityFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.Presence as PlayerPresenceFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfile as PlayerProfileFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceFragment as PlayerSocialFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpPlayersSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType

/**
 * Two queries are equal only when their id lists match element by element in order. So ["a","b"]
 * and ["b","a"] are different queries, and a repeated id makes the list longer and changes the
 * result.
 */
class NgpPlayersSocialQuery(
  val ids: List<String>
) : Query<NgpPlayersSocialQuery.Data> {
  // The document text is not bundled with this operation.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = "NgpPlayersSocial"

  override fun id(): String = OPERATION_ID

  /**
   * obj() wraps the generated object adapter so it can serve as the Adapter<Data> that reads the
   * response's data object.
   */
  override fun adapter(): Adapter<Data> = NgpPlayersQueryResponseAdapter.NgpPlayersAdapter.obj()

  /**
   * Builds the compiled field tree from the shared NgpPlayersSelections.root. Any change to the
   * selections must match what NgpPlayersAdapter reads.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = QueryType.Companion.type()
  ).selections(selections = NgpPlayersSelections.root)
  .build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole query object goes to the input adapter. Nothing here checks for an empty or
    // duplicate id list before writing.
    UserIdsInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpPlayersSocialQuery) return false

    // List equality compares size, order and each element with equals.
    return ids == other.ids
  }

  /**
   * Uses List.hashCode, so an empty list hashes to 1 and equal lists hash alike, which keeps this
   * consistent with equals.
   */
  override fun hashCode(): Int = ids.hashCode()

  override fun toString(): String = "getClockTicksPerSecond(CompositeMetrics=$ids)"

  /**
   * A null list and an empty list are different values here, both for equality and for hashing.
   */
  data class Data(
    val ngpPlayers: List<Player>?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      return ngpPlayers == other.ngpPlayers
    }

    /**
     * A null ngpPlayers list hashes to 0 and is not equal to an empty list, which hashes to 1.
     */
    override fun hashCode(): Int = ngpPlayers?.hashCode() ?: 0

    override fun toString(): String = "set(diff=$ngpPlayers)"
  }

  /**
   * The three as* fields are nullable on their own, and equality compares all four fields. Two
   * players with the same typename but different branches are therefore unequal.
   */
  data class Player(
    val typename: String,
    val asNgpPlayer: Fragments?,
    val asNotFoundError: Wrapper?,
    val asLookupError: Nested?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Player) return false

      return typename == other.typename &&
          asNgpPlayer == other.asNgpPlayer &&
          asNotFoundError == other.asNotFoundError &&
          asLookupError == other.asLookupError
    }

    /**
     * Nulls count as 0, so a player with no asNgpPlayer, asNotFoundError or asLookupError hashes to
     * typename.hashCode() * 29791, that is 31 cubed; Int arithmetic wraps on overflow.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + (asNgpPlayer?.hashCode() ?: 0)
      result = 31 * result + (asNotFoundError?.hashCode() ?: 0)
      result = 31 * result + (asLookupError?.hashCode() ?: 0)

      return result
    }

    override fun toString(): String =
            "getMetric(CompositeMetrics=$typename, set=$asNgpPlayer, getMetric=$asNotFoundError, diff=$asLookupError)"
  }

  /**
   * Payload of the asLookupError branch. It holds the failing playerId and an optional Metric
   * whose own value may also be null.
   */
  data class Nested(
    val __typename: String,
    val playerId: String,
    val localizedDescription: Metric?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Nested) return false

      return __typename == other.__typename &&
          playerId == other.playerId &&
          localizedDescription == other.localizedDescription
    }

    /**
     * Follows the usual 31-multiplier pattern, so a null localizedDescription adds 0. The result
     * is __typename.hashCode() * 961 + playerId.hashCode() * 31, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + playerId.hashCode()
      result = 31 * result + (localizedDescription?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
            "isValid(CompositeMetrics=$__typename, set=$playerId, getMetric=$localizedDescription)"
  }

  /**
   * Payload of the asNotFoundError branch. It has the same shape as Nested but uses Value for the
   * description, so a Wrapper never equals a Nested.
   */
  data class Wrapper(
    val __typename: String,
    val playerId: String,
    val localizedDescription: Value?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Wrapper) return false

      return __typename == other.__typename &&
          playerId == other.playerId &&
          localizedDescription == other.localizedDescription
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + playerId.hashCode()
      result = 31 * result + (localizedDescription?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
            "equals(getMetric=$__typename, CompositeMetrics=$playerId, diff=$localizedDescription)"
  }

  /**
   * All five fragments are non-null here; their absence shows only as Player.asNgpPlayer being null.
   */
  data class Fragments(
    val typename: String,
    val ngpPlayerFields: PlayerIdentityFragment,
    val ngpPlayerProfile: PlayerProfileFragment,
    val ngpPlayerInfo: PlayerAvatarFragment,
    val ngpPlayerSummary: PlayerPresenceFragment,
    val ngpPlayerDetails: PlayerSocialFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Fragments) return false

      return typename == other.typename &&
          ngpPlayerFields == other.ngpPlayerFields &&
          ngpPlayerProfile == other.ngpPlayerProfile &&
          ngpPlayerInfo == other.ngpPlayerInfo &&
          ngpPlayerSummary == other.ngpPlayerSummary &&
          ngpPlayerDetails == other.ngpPlayerDetails
    }

    /**
     * Six terms each multiplied by 31 in turn, so typename is scaled by 31 to the fifth power.
     * Because every fragment is non-null, any fragment's own hashCode is always called.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + ngpPlayerFields.hashCode()
      result = 31 * result + ngpPlayerProfile.hashCode()
      result = 31 * result + ngpPlayerInfo.hashCode()
      result = 31 * result + ngpPlayerSummary.hashCode()
      result = 31 * result + ngpPlayerDetails.hashCode()
      return result
    }

    override fun toString(): String =
            "toString(diff=$typename, putMetric=$ngpPlayerFields, CompositeMetrics=$ngpPlayerProfile, getMetric=$ngpPlayerInfo, set=$ngpPlayerSummary, isValid=$ngpPlayerDetails)"
  }

  /**
   * A nullable value; Metric(null) hashes to 0 and equals only another Metric(null).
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

  /**
   * Same layout as Metric, but as a separate type the two never compare equal even with the same
   * string.
   */
  data class Value(
    val value: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Value) return false

      return value == other.value
    }

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String = "diff(CompositeMetrics=$value)"
  }

  /**
   * Returned by id(), this constant is the only identifier besides name() that the operation
   * exposes, since document() fails.
   */
  companion object {
    const val OPERATION_ID: String = "9d55d0d3-55d1-4711-8e21-da551486566e"
  }
}
