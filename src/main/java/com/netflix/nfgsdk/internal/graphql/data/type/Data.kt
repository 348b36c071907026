/*
 * Maps a GraphQL enum's string values to Kotlin constants, each carrying its exact wire string.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

enum class Data(val value: String) {
	SAME_ACCOUNT("SAME_ACCOUNT"),
	GAME_INTERACTION("GAME_INTERACTION"),
	UNKNOWN__("UNKNOWN__");

	companion object {

		val type = EnumType("NGPFriendship_RecommendationReason")

		/**
		 * Scans constants for an exact match, so fromValue("OTHER") returns UNKNOWN__.
		 */
		fun fromValue(value: String) = values().firstOrNull { it.value == value } ?: UNKNOWN__
	}
}
