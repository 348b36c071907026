/*
 * Input with two optional fields, both Absent by default so unset ones are omitted; toString
 * prints them under the labels set and getMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class PresenceStatus(
  val runTest: Optional<RunTest?> = Optional.Absent,
  val session: Optional<Session?> = Optional.Absent,
) {
  override fun toString(): String = "PresenceStatus(set=$runTest, getMetric=$session)"
}
