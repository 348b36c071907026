/*
 * Wraps one optional reason value as a GraphQL input object whose equality and hash depend only on
 * it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class StackTraceStringInput(
  val reason: Optional<ErrorReason> = Optional.Absent
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StackTraceStringInput) return false
    if (reason != other.reason) return false
    return true
  }

  override fun hashCode(): Int = reason.hashCode()

  override fun toString(): String = "getStackTraceString(putMetric=$reason)"
}
