/*
 * Holds one optional input field, base, defaulting to Optional.Absent so an omitted field stays
 * distinct from an explicit null.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

class CpuMetrics(val base: Optional<RunType?> = Optional.Absent) {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CpuMetrics ) return false
		// Equality and hashCode both rest only on base, so equal instances hash alike.
		if (base != other.base) return false
		return true
	}

	override fun hashCode(): Int {
		return base.hashCode()
	}

	override fun toString(): String {
		return "CpuMetrics(set=$base)"
	}
}
