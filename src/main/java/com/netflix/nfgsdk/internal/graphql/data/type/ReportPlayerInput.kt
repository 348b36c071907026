package com.netflix.nfgsdk.internal.graphql.data.type

/** The moderation request of NgpFriendshipReportPlayer: the reported player and the reason given. */
data class ReportPlayerInput(
  val playerId: String,
  val reason: String,
)
