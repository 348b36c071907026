/*
 * Apollo ObjectType descriptor for PinotBoxShotEntityTreatment, implementing the single interface
 * returned by ProfileResult.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SavePlayerHandleEnd {

    companion object {
        val type: ObjectType = ObjectType(
            name = "PinotBoxShotEntityTreatment",
            implements = listOf(ProfileResult.type())
        )
    }
}
