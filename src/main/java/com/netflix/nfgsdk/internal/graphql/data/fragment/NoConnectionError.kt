/*
 * Holds a page summary fragment as immutable data: a required id, an optional version, session and
 * display string, an untyped expiry, and optional tracking that nests a request id and optional
 * game ids. As Fragment.Data, Apollo adapters can build and pass it along.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class NoConnectionError(
  val expiresTime: Any?,
  val id: String,
  val version: String?,
  val sessionId: String?,
  val displayString: String?,
  val trackingInfo: Tracking?,
) : Fragment.Data {
  override fun toString(): String =
    "PinotSectionListPageSummary(expiresTime=$expiresTime, id=$id, version=$version, sessionId=$sessionId, displayString=$displayString, trackingInfo=$trackingInfo)"

  data class Tracking(
    val __typename: String,
    val requestId: String,
    val gameIds: GameIds?,
  ) {
    override fun toString(): String =
      "putMetric(putMetric=$__typename, getMetric=$requestId, CompositeMetrics=$gameIds)"
  }

  data class GameIds(
    val gameId: String?,
    val gameUnifiedEntityId: String?,
  ) {
    override fun toString(): String = "set(set=$gameId, CompositeMetrics=$gameUnifiedEntityId)"
  }
}
