package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Constructing this with no argument leaves value Absent, so it is omitted from input.
 */
public data class SocialPresentActionSheetTypes(
  public val `value`: Optional<RunTest> = Optional.Absent,
) {
  // The entity-treatment base, under the name its adapter reads.
  public val base: Optional<RunTest?> = value
}
