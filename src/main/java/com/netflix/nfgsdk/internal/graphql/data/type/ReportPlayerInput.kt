package com.netflix.nfgsdk.internal.graphql.data.type

/**
 * The moderation request that report player sends: the player reported, the one field its callers
 * give (PlayerReport.playerId, SocialApiImpl.reportPlayer(playerId)).
 */
data class ReportPlayerInput(
  val playerId: String,
)
