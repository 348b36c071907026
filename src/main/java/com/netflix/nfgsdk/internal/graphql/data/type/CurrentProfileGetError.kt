/*
 * Exposes a GraphQL object type descriptor, with no interfaces, through the companion's
 * objectType.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class CurrentProfileGetError {

	companion object {

		val objectType = ObjectType(name = "NGPStat_UnknownStatDefinitionError")
	}
}
