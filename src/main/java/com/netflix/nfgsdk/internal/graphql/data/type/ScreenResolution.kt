/*
 * Apollo ObjectType descriptor for NGPMessaging_NotificationsConfiguration, declared without any
 * implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ScreenResolution {

    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPMessaging_NotificationsConfiguration"
        )
    }
}
