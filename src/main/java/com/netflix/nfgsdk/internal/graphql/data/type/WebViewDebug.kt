/*
 * Wraps one optional value that callers may pass or omit; omitting it gives Absent, and two
 * instances are equal when their Optionals are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

public class WebViewDebug(
  public val getMetric: Optional<RunTest?> = Optional.Absent,
) {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is WebViewDebug) return false

    if (getMetric != other.getMetric) return false

    return true
  }

  public override fun hashCode(): Int = getMetric.hashCode()

  public override fun toString(): String = "WebViewDebug(set=$getMetric)"
}
