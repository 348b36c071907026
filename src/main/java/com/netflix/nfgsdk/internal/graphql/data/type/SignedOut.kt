/*
 * Wraps one optional base value of type RunType that is Absent by default, and exposes it both as
 * a property and through base(). Equality, hash and text form use only that value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class SignedOut(
  val base: Optional<RunType?> = Optional.Absent,
) {
  fun base(): Optional<RunType?> = base

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SignedOut) return false
    if (base != other.base) return false

    return true
  }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String = "SignedOut(" +
      "CompositeMetrics=$base" +
      ")"
}
