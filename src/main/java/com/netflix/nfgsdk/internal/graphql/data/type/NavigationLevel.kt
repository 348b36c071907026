/*
 * Holds one list of LegacyNetflixAccessTokenGetEnd entries, which stays Absent unless a caller
 * supplies it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class NavigationLevel(
  val canHandleActions: Optional<List<LegacyNetflixAccessTokenGetEnd>?> = Optional.Absent,
)
