/*
 * Wraps one optional RunTest value, absent until a caller supplies it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public data class SourceCodeReference(
  public val `value`: Optional<RunTest> = Optional.Absent,
)
