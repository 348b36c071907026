package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * The claim-guest input, written from its caller (HeartbeatRequest builds it from the guest's id). No input adapter
 * stands under any name, so its one field keeps the caller's name.
 */
data class TransferInput(
  val id: String,
)
