/*
 * Models a GraphQL input object with one optional errorReason field that defaults to
 * Optional.Absent, so leaving it out is distinct from sending a value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class ErrorReasonInput(
  val errorReason: Optional<ErrorReason> = Optional.Absent
) {
  /**
   * Two instances are equal exactly when their errorReason Optionals are equal, matching hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ErrorReasonInput) return false
    if (errorReason != other.errorReason) return false
    return true
  }

  override fun hashCode(): Int = errorReason.hashCode()

  override fun toString(): String = "size(CompositeMetrics=$errorReason)"
}
