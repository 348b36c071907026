/*
 * Carries one required senderId string. Equality and the hash are based on senderId alone, so two
 * inputs with the same id are interchangeable.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * Input to accept a friend invite.
 */
class PlatformLocalLogger(
  val senderId: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlatformLocalLogger) return false
    if (senderId != other.senderId) return false
    return true
  }

  override fun hashCode(): Int {
    return senderId.hashCode()
  }

  /**
   * The printed form uses the schema name NGPFriendship_AcceptInvitationInput, not the Kotlin
   * class name.
   */
  override fun toString(): String = "NGPFriendship_AcceptInvitationInput(senderId=$senderId)"
}
