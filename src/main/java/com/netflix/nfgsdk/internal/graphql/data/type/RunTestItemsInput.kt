/*
 * Input object for runTest and items, where both the list and each of its elements are nullable.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class RunTestItemsInput(
  val runTest: Optional<RunTest?> = Optional.Absent,
  val items: Optional<List<LegacyNetflixAccessTokenGetEnd?>?> = Optional.Absent
)
