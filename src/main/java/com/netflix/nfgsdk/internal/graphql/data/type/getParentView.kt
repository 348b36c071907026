/*
 * Holds one optional, non-null RunType that is Absent by default, and Java reads it through getter
 * putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class getParentView(
  @get:JvmName("putMetric")
  val runType: Optional<RunType> = Optional.Absent,
) {
  override fun toString() : String = "getParentView(set=$runType)"
}
