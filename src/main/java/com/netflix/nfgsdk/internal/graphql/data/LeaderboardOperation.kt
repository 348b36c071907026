package com.netflix.nfgsdk.internal.graphql.data

/**
 * The variables of a leaderboard operation that asks for at most maxEntries entries of its leaderboard;
 * LeaderboardVariablesAdapter writes them.
 */
interface LeaderboardOperation : LeaderboardNameInput {
  override val leaderboardName: String
  val maxEntries: Int
}
