/*
 * Holds one optional RunTest value, absent unless set when built.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class SocialDbRecord(
  public val `value`: Optional<RunTest> = Optional.Absent,
)
