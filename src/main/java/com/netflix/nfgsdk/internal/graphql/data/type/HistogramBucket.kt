/*
 * Wraps one required playerId string as a value object. Equality and hash depend only on playerId,
 * and toString labels the object NGPFriendship_RemoveFriendInput.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

class HistogramBucket(
  val playerId: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HistogramBucket) return false
    if (playerId != other.playerId) return false
    return true
  }

  override fun hashCode(): Int = playerId.hashCode()

  override fun toString(): String = "NGPFriendship_RemoveFriendInput(playerId=$playerId)"
}
