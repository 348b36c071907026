/*
 * Wraps one optional value, set, with content-based equality and hashing; the private primary
 * constructor leaves outside code only the Absent form.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public class ValidateInput private constructor(
  public val set: Optional<RunTest?> = Optional.Absent,
) {
  public constructor() : this(Optional.Absent)

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is ValidateInput) return false

    if (set != other.set) return false

    return true
  }

  /**
   * Equal instances share the Optional's hash.
   */
  public override fun hashCode(): Int = set.hashCode()

  public override fun toString(): String = "ValidateInput(getMetric=$set)"
}
