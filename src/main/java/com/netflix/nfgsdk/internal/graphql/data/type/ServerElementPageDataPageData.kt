/*
 * Apollo ObjectType descriptor for PinotCloudAppIconBillboardEntityTreatment. It implements six
 * interfaces read from other descriptors' companion fields, including RequestPlayerAccessEnd and
 * ServerElementEntityData, with ProfileResult.type() evaluated last.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ServerElementPageDataPageData {

    companion object {
        val type: ObjectType = ObjectType(
            name = "PinotCloudAppIconBillboardEntityTreatment",
            implements = listOf(
                RequestPlayerAccessEnd.type,
                SignedInFailedWithErrors.type,
                BridgeMessage.type,
                ServerElementEntityData.type,
                PinotEntityTreatment.type,
                ProfileResult.type()
            )
        )
    }
}
