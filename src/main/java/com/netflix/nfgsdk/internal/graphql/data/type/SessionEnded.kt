/*
 * Carries one optional base value that is Absent unless given. Equality, hash and text form come
 * from it alone, so two instances match exactly when their Optionals match.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class SessionEnded(
  val base: Optional<RunTest?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SessionEnded) return false
    if (base != other.base) return false

    return true
  }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String = "SessionEnded(" +
      "CompositeMetrics=$base" +
      ")"
}
