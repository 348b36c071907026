/*
 * Wraps one optional value, diff, compared and hashed by content; outside code can create it only
 * with diff Absent.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public class VolleyError private constructor(
  public val diff: Optional<RunTest?> = Optional.Absent,
) {
  public constructor() : this(Optional.Absent)

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is VolleyError) return false

    if (diff != other.diff) return false

    return true
  }

  /**
   * Reuses the Optional's hash so it agrees with equals.
   */
  public override fun hashCode(): Int = diff.hashCode()

  public override fun toString(): String = "VolleyError(set=$diff)"
}
