package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/**
 * Private primary constructor: the public no-arg constructor leaves both fields Absent.
 */
public class WebBridgeInit private constructor(
  public val getMetric: Optional<RunTest?> = Optional.Absent,
  public val diff: Optional<Session?> = Optional.Absent,
) {
  public constructor() : this(Optional.Absent, Optional.Absent)

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is WebBridgeInit) return false

    if (getMetric != other.getMetric) return false
    if (diff != other.diff) return false

    return true
  }

  /**
   * With field hashes a and b the result is 31a + b, so swapping the two values changes it.
   */
  public override fun hashCode(): Int {
    var __result = getMetric.hashCode()
    __result = 31 * __result + diff.hashCode()
    return __result
  }

  public override fun toString(): String = "WebBridgeInit(set=$getMetric, putMetric=$diff)"
}
