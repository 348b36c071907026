/*
 * Input holder with one optional runType, which is Absent by default so it is left out unless set;
 * toString prints it under the label putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

data class PlayerStatus(
  val runType: Optional<RunType?> = Optional.Absent,
) {
  override fun toString(): String = "PlayerStatus(putMetric=$runType)"
}
