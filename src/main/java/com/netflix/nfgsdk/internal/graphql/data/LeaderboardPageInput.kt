package com.netflix.nfgsdk.internal.graphql.data

/**
 * The variables of a leaderboard operation that pages forward from a cursor; its variables adapter
 * (b/CpuFrequencyMetrics) writes them.
 */
interface LeaderboardPageInput : LeaderboardNameInput {
  override val leaderboardName: String
  val first: Int?
  val after: String?
}
