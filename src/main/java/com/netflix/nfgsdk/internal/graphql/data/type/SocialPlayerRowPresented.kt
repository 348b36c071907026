/*
 * Wraps one optional LoggerState value, left absent unless supplied at construction.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class SocialPlayerRowPresented(
  public val `value`: Optional<LoggerState> = Optional.Absent,
)
