/*
 * Wraps one optional, nullable RunTest, where the default Absent differs from
 * Optional.Present(null), which sends an explicit null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class getNavigationLevels(
  @get:JvmName("getMetric")
  val runTest: Optional<RunTest?> = Optional.Absent,
) {
  override fun toString() : String = "getNavigationLevels(putMetric=$runTest)"
}
