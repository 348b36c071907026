/*
 * Holds two optional values compared and hashed field by field; the public no-argument constructor
 * leaves both Absent, and accessor functions return each field.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public class WebBridgeInit private constructor(
  public val base: Optional<RunTest?> = Optional.Absent,
  public val capabilitiesByButton: Optional<Session?> = Optional.Absent,
) {
  public constructor() : this(Optional.Absent, Optional.Absent)

  public fun base(): Optional<RunTest?> = base
  public fun capabilitiesByButton(): Optional<Session?> = capabilitiesByButton

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is WebBridgeInit) return false

    if (base != other.base) return false
    if (capabilitiesByButton != other.capabilitiesByButton) return false

    return true
  }

  /**
   * Combines the two hashes as 31 * first + second; for hashes 1 and 2 this gives 33, and Int
   * overflow wraps silently.
   */
  public override fun hashCode(): Int {
    var __result = base.hashCode()
    __result = 31 * __result + capabilitiesByButton.hashCode()
    return __result
  }

  public override fun toString(): String = "WebBridgeInit(set=$base, putMetric=$capabilitiesByButton)"
}
