/*
 * Apollo InterfaceType descriptor for PinotContentMetadataContainer, which
 * ServerElementPageDataPageData includes among its six implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class ServerElementEntityData {

    companion object {
        val type: InterfaceType = InterfaceType(
            name = "PinotContentMetadataContainer"
        )
    }
}
