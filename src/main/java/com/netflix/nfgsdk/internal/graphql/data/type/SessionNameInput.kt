/*
 * Wraps one optional reason value as a GraphQL input object with value-based equality and hashing.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class SessionNameInput(
  val reason: Optional<ErrorReason> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SessionNameInput) return false
    if (reason != other.reason) return false
    return true
  }

  override fun hashCode(): Int = reason.hashCode()

  override fun toString(): String = "getSessionName(CompositeMetrics=$reason)"
}
