/*
 * Apollo ObjectType descriptor for PinotBoxShotWithRankEntityTreatment, which also implements only
 * the interface returned by ProfileResult.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class SavePlayerHandleError {

    companion object {
        val type: ObjectType = ObjectType(
            name = "PinotBoxShotWithRankEntityTreatment",
            implements = listOf(ProfileResult.type())
        )
    }
}
