/*
 * Holds one optional input field, metric, whose value type is non-null, so it is either absent or
 * a RunTest.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class CpuMetricsCollector(val metric: Optional<RunTest> = Optional.Absent) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CpuMetricsCollector ) return false
		// Equality, hashCode and toString all derive solely from metric.
		if (metric != other.metric) return false
		return true
	}

	override fun hashCode(): Int {
		return metric.hashCode()
	}

	override fun toString(): String {
		return "CpuMetricsCollector(diff=$metric)"
	}
}
