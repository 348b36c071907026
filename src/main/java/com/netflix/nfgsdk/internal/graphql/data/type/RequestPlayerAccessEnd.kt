/*
 * Apollo InterfaceType descriptor for PinotBaseBillboardEntityTreatment, which
 * ServerElementPageDataPageData lists among its implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class RequestPlayerAccessEnd {

    companion object {
        val type: InterfaceType = InterfaceType(
            name = "PinotBaseBillboardEntityTreatment"
        )
    }
}
