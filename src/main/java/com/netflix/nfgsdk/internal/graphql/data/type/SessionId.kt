/*
 * Wraps one optional RunType, Absent by default, with equality, hash and text form based on that
 * field alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class SessionId (
  val runType: Optional<RunType> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SessionId) return false
    if (runType != other.runType) return false

    return true
  }

  override fun hashCode(): Int {
    var __result = 0
    // With one field and a start of 0, the hash is just runType.hashCode().
    __result = 31 * __result + runType.hashCode()
    return __result
  }

  override fun toString(): String {
    var __result = "getSessionId("
    __result += "getMetric=$runType"
    __result += ")"
    return __result
  }
}
