/*
 * Holds five optional values (an identity, two integers and two booleans) as one value object.
 * Each defaults to Optional.Absent, which Apollo treats as not set rather than as null. equals and
 * hashCode read the same five fields in the same order, so instances that are equal also hash
 * alike.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class FriendshipStatusAsync(
    val identity: Optional<ProfileIdentity> = Optional.Absent,
    val count: Optional<Int> = Optional.Absent,
    val offset: Optional<Int> = Optional.Absent,
    val enabled: Optional<Boolean> = Optional.Absent,
    val flag: Optional<Boolean> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FriendshipStatusAsync) return false
    if (identity != other.identity) return false
    if (count != other.count) return false
    if (offset != other.offset) return false
    if (enabled != other.enabled) return false
    if (flag != other.flag) return false
    return true
  }

  /**
   * Folds the five field hashes in field order, multiplying by 31 before adding each one. Int
   * overflow wraps silently, and every Absent field adds the same hash.
   */
  override fun hashCode(): Int {
    var result = identity.hashCode()
    result = 31 * result + count.hashCode()
    result = 31 * result + offset.hashCode()
    result = 31 * result + enabled.hashCode()
    result = 31 * result + flag.hashCode()
    return result
  }

  override fun toString(): String =
      "FriendshipStatusAsync(diff=$identity, CompositeMetrics=$count, set=$offset, getMetric=$enabled, putMetric=$flag)"
}
