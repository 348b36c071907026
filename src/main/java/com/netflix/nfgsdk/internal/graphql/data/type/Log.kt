/*
 * Holds two optional fields that default to Optional.Absent; toString prints them under the labels
 * getMetric and CompositeMetrics.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class Log(
  val runType: Optional<RunType> = Optional.Absent,
  val flag: Optional<Boolean> = Optional.Absent
) {
  override fun toString(): String {
    return "Log(getMetric=$runType, CompositeMetrics=$flag)"
  }
}
