/*
 * Exposes a GraphQL object type descriptor, with no interfaces, through the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Device {

	companion object {

		val objectType = ObjectType(name = "NGPLogoutFailure")
	}
}
