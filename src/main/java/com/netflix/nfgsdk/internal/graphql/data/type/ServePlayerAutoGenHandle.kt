/*
 * Apollo ObjectType descriptor for PinotBasicSearchEntity, implementing the single interface
 * returned by ProfileResult.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ServePlayerAutoGenHandle {

    companion object {
        val type: ObjectType = ObjectType(
            name = "PinotBasicSearchEntity",
            implements = listOf(ProfileResult.type())
        )
    }
}
