/*
 * Carries three optional, nullable store fields; each defaults to absent, which Apollo treats
 * differently from a value explicitly present as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class SocialPresenceUpdated(
  public val iTunesIdentifier: Optional<String?> = Optional.Absent,
  public val locale: Optional<String?> = Optional.Absent,
  public val storeCountry: Optional<String?> = Optional.Absent,
)
