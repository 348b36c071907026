/*
 * Groups five optional GraphQL input fields into one input object whose equality, hash and text
 * form cover all five. The primary constructor is private, so outside code can only build the
 * all-absent instance through the public no-argument constructor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.Reader as getReader

class TotalCoresInput private constructor(
  val procFile: Optional<readProcFile>,
  val collector: Optional<CpuFrequencyMetricsCollector>,
  val collectors: Optional<List<CpuFrequencyMetricsCollector>>,
  val reader: Optional<getReader>,
  val proxy: Optional<createInterfaceProxy>
) {
  /**
   * Sets all five fields to Optional.Absent.
   */
  constructor() : this(Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent, Optional.Absent)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TotalCoresInput) return false
    if (procFile != other.procFile) return false
    if (collector != other.collector) return false
    if (collectors != other.collectors) return false
    if (reader != other.reader) return false
    if (proxy != other.proxy) return false
    return true
  }

  override fun hashCode(): Int {
    // Folds the five field hashes with the multiplier 31 in declaration order; reordering these
    // lines would change hash values but not equality.
    var result = procFile.hashCode()
    result = 31 * result + collector.hashCode()
    result = 31 * result + collectors.hashCode()
    result = 31 * result + reader.hashCode()
    result = 31 * result + proxy.hashCode()
    return result
  }

  override fun toString(): String = "getTotalCores(set=$procFile, diff=$collector, CompositeMetrics=$collectors, getMetric=$reader, putMetric=$proxy)"
}
