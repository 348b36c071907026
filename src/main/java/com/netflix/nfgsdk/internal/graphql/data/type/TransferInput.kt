package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * The claim-guest input (HeartbeatRequest builds it from the guest's id). Its one field keeps the caller's
 * name.
 */
data class TransferInput(
  val id: String,
)
