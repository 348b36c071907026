package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * The input of the reject-invitation mutation: the player whose invitation is rejected, the one its success echoes
 * back as senderId (as the accept-invitation input, PlatformLocalLogger, names it).
 */
data class RejectInvitationInput(
  val senderId: String,
)
