package com.netflix.nfgsdk.internal.graphql.data

/**
 * The variables of a leaderboard operation that names its leaderboard; LeaderboardNameInputAdapter
 * writes them.
 */
interface LeaderboardNameInput {
  val leaderboardName: String
}
