/*
 * Wraps one optional base value that is Absent by default. Instances are compared, hashed and
 * printed by that one value alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class SessionCanceled(
  val base: Optional<RunTest?> = Optional.Absent,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SessionCanceled) return false
    if (base != other.base) return false

    return true
  }

  override fun hashCode(): Int = base.hashCode()

  override fun toString(): String = "SessionCanceled(" +
      "set=$base" +
      ")"
}
