/*
 * Declares a GraphQL object type descriptor that implements two interfaces, reached through the
 * companion's type value.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CrashReporterConfig {

	companion object {

		val type =
				ObjectType(
						name = "PinotNavigateToFriendsAction",
						implements = listOf(
								PreferredLanguageSet.type(),
								PinotTrackable.type
				))
	}
}
