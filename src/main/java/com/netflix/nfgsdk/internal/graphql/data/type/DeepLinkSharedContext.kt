/*
 * Maps a GraphQL enum of limit-exceeded error kinds to Kotlin constants holding their exact wire
 * strings.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class DeepLinkSharedContext(val value: String) {
	ONLINE_SLOTS_EXCEEDED("ONLINE_SLOTS_EXCEEDED"),
	TOKENS_EXCEEDED("TOKENS_EXCEEDED"),
	NO_SLOTS_AVAILABLE("NO_SLOTS_AVAILABLE"),
	UNKNOWN__("UNKNOWN__");

	companion object {

		val type = EnumType("NGPLimitsExceededErrorType")

		/**
		 * Matching is exact and case-sensitive: "TOKENS_EXCEEDED" gives TOKENS_EXCEEDED, while
		 * "tokens_exceeded" gives UNKNOWN__.
		 */
		fun fromValue(value: String) = values().firstOrNull { it.value == value } ?: UNKNOWN__
	}
}
