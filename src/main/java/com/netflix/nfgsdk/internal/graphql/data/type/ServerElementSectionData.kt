package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ServerElementSectionData {

    companion object {
        /**
         * Implements only GameTermination.type, one of Request's three
         * interfaces.
         */
        val type: ObjectType = ObjectType(
            name = "PinotContextualArtwork",
            implements = listOf(GameTermination.type)
        )
    }
}
