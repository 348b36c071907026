/*
 * Pairs an optional value with an optional list, comparing both by value, so equal contents give
 * equal instances and equal hashes.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class BridgeMessageReceived(
    val runTest: Optional<RunTest> = Optional.Absent,
    val accessTokens: Optional<List<LegacyNetflixAccessTokenGetEnd>> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BridgeMessageReceived) return false
    if (runTest != other.runTest) return false
    // The lists are compared element by element in order, so the same items in a different order
    // make the instances unequal.
    if (accessTokens != other.accessTokens) return false
    return true
  }

  override fun hashCode(): Int {
    var result = runTest.hashCode()
    result = 31 * result + accessTokens.hashCode()
    return result
  }

  override fun toString(): String =
      "BridgeMessageReceived(set=$runTest, diff=$accessTokens)"
}
