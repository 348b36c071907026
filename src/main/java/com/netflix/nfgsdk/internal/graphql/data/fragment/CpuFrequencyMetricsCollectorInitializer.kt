/*
 * Wraps one nullable string from a fragment result; toString prints it under the label
 * LocFormattedValue.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public data class CpuFrequencyMetricsCollectorInitializer(
  public val `value`: String?,
) : Fragment.Data {
  public override fun toString(): String = "LocFormattedValue(value=$value)"

  public companion object {
    private var updateCount: Int = 0
  }
}
