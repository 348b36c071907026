/*
 * Carries two optional, nullable inputs, both Absent by default, so each one is either omitted or
 * sent, possibly as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class getMetrics(
  @get:JvmName("putMetric")
  val testFilter: Optional<RunTest?> = Optional.Absent,
  @get:JvmName("getMetric")
  val sessionFilter: Optional<Session?> = Optional.Absent,
) {
  override fun toString() : String = "getMetrics(putMetric=$testFilter, set=$sessionFilter)"
}
