package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Each field is independent. Any field left Absent is omitted from the serialized input.
 */
public data class SocialPresenceUpdated(
  public val first: Optional<String> = Optional.Absent,
  public val second: Optional<String> = Optional.Absent,
  public val third: Optional<String> = Optional.Absent,
)
