/*
 * Apollo ObjectType descriptor for PinotBannerWithTrailerEntityTreatment, implementing the single
 * interface returned by ProfileResult.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class RequestPlayerAccess {

    companion object {
        val type: ObjectType = ObjectType(
            name = "PinotBannerWithTrailerEntityTreatment",
            implements = listOf(ProfileResult.type())
        )
    }
}
