/*
 * Wraps one optional, nullable FriendshipStatusAsync in a value object. Optional.Absent leaves the
 * field unset, while Optional.Present(null) carries an explicit null, and equals tells these two
 * apart.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class Initialization(
  val base: Optional<FriendshipStatusAsync?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Initialization) return false
    if (base != other.base) return false
    return true
  }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String = "Initialization(diff=$base)"
}
