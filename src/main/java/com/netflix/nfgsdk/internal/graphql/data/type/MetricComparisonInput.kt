/*
 * Both fields default to Optional.Absent, meaning they are omitted from the input rather than sent
 * as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class MetricComparisonInput(
  val runTest: Optional<RunTest> = Optional.Absent,
  val profileIdentity: Optional<ProfileIdentity> = Optional.Absent,
)
