package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * The acknowledge-invitation input, as its caller (AcknowledgeInvitationsRequest) builds it: the invitation's
 * sender (ucid) and when it was read.
 */
data class InvitationAckInput(
  val ucid: String,
  val timestamp: Optional<String>,
)
