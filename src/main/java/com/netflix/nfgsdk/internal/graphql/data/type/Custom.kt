/*
 * Exposes a GraphQL interface type descriptor, by schema name, through the companion.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class Custom {

	companion object {

		val interfaceType = InterfaceType(name = "PinotPrePostPlayBaseSection")
	}
}
