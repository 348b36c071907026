/*
 * Wraps one optional value with content-based equality and hashing; outside code can only build it
 * with putMetric Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public class UnrecoverableError private constructor(
  public val putMetric: Optional<RunTest?> = Optional.Absent,
) {
  public constructor() : this(Optional.Absent)

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is UnrecoverableError) return false

    // Compares the Optional wrappers, so Absent never equals a present null.
    if (putMetric != other.putMetric) return false

    return true
  }

  public override fun hashCode(): Int = putMetric.hashCode()

  public override fun toString(): String = "UnrecoverableError(set=$putMetric)"
}
