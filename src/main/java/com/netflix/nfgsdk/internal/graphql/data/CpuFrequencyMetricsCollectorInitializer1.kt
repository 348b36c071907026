/*
 * Defines a GraphQL query operation, built on the Apollo client library, that looks up one player
 * by a handle and describes the typed result it returns. The operation's variables are written by
 * HandleAdapter, which reads the handle from this instance, and the response JSON is parsed by
 * NgpPlayerQueryResponseAdapter into Data. Data holds an optional NgpPlayer, which carries three
 * nullable branches: a Player built from five fragments, a NotFoundError, or a LookupError. Each
 * model class overrides equals and hashCode over all of its properties.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.HandleAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpPlayerQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.Presence
import com.netflix.nfgsdk.internal.graphql.data.fragment.SocialEvidenceFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.StatefulSystemMetricsCollector
import com.netflix.nfgsdk.internal.graphql.data.selections.PlayerQuery
import com.netflix.nfgsdk.internal.graphql.data.type.Query as QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.UiLocale

/**
 * The handle is this operation's only variable, and it is typed as UiLocale rather than String.
 */
class CpuFrequencyMetricsCollectorInitializer1(
  val handle: UiLocale
) : Query<CpuFrequencyMetricsCollectorInitializer1.Data> {
  /**
   * Fixed operation identifier sent in place of the query text. Changing it changes which
   * server-side operation the request names.
   */
  override fun id(): String = "0d4bdb6f-29c5-4d0d-a0c1-20b119e4d476"

  // The query document is not bundled; only the operation id is sent.
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /**
   * The operation name differs from the class name, so requests and logs show NgpPlayerByHandle.
   */
  override fun name(): String = "NgpPlayerByHandle"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit  {
    // Passes this whole instance so the adapter can read handle from it; a new variable would also
    // need writing there.
    HandleAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the data adapter so that it reads the response's data object as a JSON object,
   * with its fields read inside it.
   */
  override fun adapter(): Adapter<Data> = NgpPlayerQueryResponseAdapter.DataAdapter.obj()

  override fun rootField(): CompiledField  {
    // The root field is named data and typed as the schema's Query type, with PlayerQuery
    // supplying the nested selections. Apollo walks this tree when it normalizes the result into
    // its cache.
    val field = CompiledField.Builder(
        name = "data",
        type = QueryType.type
    ).selections(
        selections = PlayerQuery.selections()
    ).build()

    return field
  }

  /**
   * Only handle takes part in equality, so two instances with the same handle are interchangeable
   * wherever queries are compared or used as keys. Any new constructor property must be added here
   * and in hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CpuFrequencyMetricsCollectorInitializer1) return false

    if(handle != other.handle) return false

    return true
  }

  /**
   * Hashes only handle, which matches equals, so equal operations land in the same hash bucket.
   */
  override fun hashCode(): Int = handle.hashCode()

  /**
   * Log output shows the handle under the label CompositeMetrics, not under handle.
   */
  override fun toString(): String = "CpuFrequencyMetricsCollectorInitializer1(CompositeMetrics=$handle)"

  /**
   * ngpPlayer is null when the response carries no value for that field, and callers must check it
   * before reading any branch.
   */
  data class Data(
    val ngpPlayer: NgpPlayer?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if(ngpPlayer != other.ngpPlayer) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      // With a single property the result equals ngpPlayer's hash, or 0 when it is null, because
      // 31 * 0 adds nothing.
      result = 31 * result + (ngpPlayer?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "diff(set=$ngpPlayer)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * __typename names the concrete result type. Nothing in this class requires exactly one of
   * player, notFoundError or lookupError to be set, so test each one for null.
   */
  data class NgpPlayer(
    val __typename: String,
    val player: Player?,
    val notFoundError: NotFoundError?,
    val lookupError: LookupError?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NgpPlayer) return false

      if(__typename != other.__typename) return false
      if(player != other.player) return false
      if(notFoundError != other.notFoundError) return false
      if(lookupError != other.lookupError) return false

      return true
    }

    /**
     * Properties fold in left to right. With all three branches null, the result is 31 * 31 * 31 *
     * typename hash, which is 29791 times that hash and wraps on Int overflow.
     */
    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + __typename.hashCode()
      result = 31 * result + (player?.hashCode() ?: 0)
      result = 31 * result + (notFoundError?.hashCode() ?: 0)
      result = 31 * result + (lookupError?.hashCode() ?: 0)
      return result
    }

    /**
     * The labels in this string do not match the property names, so look for getMetric to find
     * player in the logs.
     */
    override fun toString(): String = "set(putMetric=$__typename, getMetric=$player, diff=$notFoundError," +
        " CompositeMetrics=$lookupError)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * All five fragments are non-null, so a Player that is present always carries every one of
   * them.
   */
  data class Player(
    val __typename: String,
    val playerCoreFragment: PlayerProfile,
    val playerDetailsFragment: SocialEvidenceFragment,
    val playerProfileFragment: StatefulSystemMetricsCollector,
    val playerStatusFragment: Presence,
    val playerExtrasFragment: BlockFields
  ) {
    /**
     * Each fragment is compared with its own equals, so two Players are equal only when all five
     * fragments and the typename match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Player) return false

      if(__typename != other.__typename) return false
      if(playerCoreFragment != other.playerCoreFragment) return false
      if(playerDetailsFragment != other.playerDetailsFragment) return false
      if(playerProfileFragment != other.playerProfileFragment) return false
      if(playerStatusFragment != other.playerStatusFragment) return false
      if(playerExtrasFragment != other.playerExtrasFragment) return false

      return true
    }

    /**
     * All five fragments are non-null, so no null guard is needed here, unlike the nullable fields
     * elsewhere in this file.
     */
    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + __typename.hashCode()
      result = 31 * result + playerCoreFragment.hashCode()
      result = 31 * result + playerDetailsFragment.hashCode()
      result = 31 * result + playerProfileFragment.hashCode()
      result = 31 * result + playerStatusFragment.hashCode()
      result = 31 * result + playerExtrasFragment.hashCode()
      return result
    }

    override fun toString(): String = "isValid(getMetric=$__typename, set=$playerCoreFragment, putMetric=$playerDetailsFragment," +
        " diff=$playerProfileFragment, CompositeMetrics=$playerStatusFragment, isValid=$playerExtrasFragment)"

    companion object {
      const val VERSION: Int = 8
    }
  }

  /**
   * Absence has two levels here: localizedDescription itself can be null, or it can be present with a null
   * value. Callers must tell these apart if the difference matters.
   */
  data class NotFoundError(
    val __typename: String,
    val playerId: String,
    val localizedDescription: Metric?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NotFoundError) return false

      if(__typename != other.__typename) return false
      if(playerId != other.playerId) return false
      if(localizedDescription != other.localizedDescription) return false

      return true
    }

    /**
     * A null localizedDescription adds 0, and so does Metric(null), whose own hash is 0. Both
     * cases hash alike even though equals tells them apart.
     */
    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + __typename.hashCode()
      result = 31 * result + playerId.hashCode()
      result = 31 * result + (localizedDescription?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "getMetrics(putMetric=$__typename, getMetric=$playerId, set=$localizedDescription)"
  }

  /**
   * A wrapper whose value may be null. A present Metric with a null value is still distinct from a
   * missing Metric.
   */
  data class Metric(
    val value: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Metric) return false

      if(value != other.value) return false

      return true
    }

    /**
     * Metric("") and Metric(null) differ: the empty string hashes to 0 and so does null, but
     * equals separates them.
     */
    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (value?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "putMetric(diff=$value)"
  }

  /**
   * LookupError has the same shape as NotFoundError: __typename and playerId are always set, and absence sits
   * in localizedDescription or in its value.
   */
  data class LookupError(
    val __typename: String,
    val playerId: String,
    val localizedDescription: Description?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is LookupError) return false

      if(__typename != other.__typename) return false
      if(playerId != other.playerId) return false
      if(localizedDescription != other.localizedDescription) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + __typename.hashCode()
      result = 31 * result + playerId.hashCode()
      result = 31 * result + (localizedDescription?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "equals(CompositeMetrics=$__typename, set=$playerId, getMetric=$localizedDescription)"
  }

  /**
   * Description has the same shape as Metric, but the is-check in equals keeps Description("x")
   * unequal to Metric("x").
   */
  data class Description(
    val value: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Description) return false

      if(value != other.value) return false

      return true
    }

    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (value?.hashCode() ?: 0)
      return result
    }

    /**
     * Logs show the value under the label CompositeMetrics.
     */
    override fun toString(): String = "CompositeMetrics(CompositeMetrics=$value)"
  }

  companion object
}
