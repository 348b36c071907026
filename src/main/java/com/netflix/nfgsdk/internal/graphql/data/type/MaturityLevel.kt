/*
 * Holds one required receiver id, and its toString prints the value under the
 * NGPFriendship_SendInvitationInput label.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

data class MaturityLevel(
  val receiverId: String,
) {
  override fun toString(): String = "NGPFriendship_SendInvitationInput(receiverId=$receiverId)"
}
