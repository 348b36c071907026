/*
 * Declares the object type PinotNavigateToDeepLinkInsideAppAction as implementing PinotTrackable
 * and the type that PreferredLanguageSet.type() returns.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NavigateToDeepLinkInsideAppAction {
    companion object {
        val type: ObjectType = ObjectType(
          name = "PinotNavigateToDeepLinkInsideAppAction",
          implements = listOf(
            PreferredLanguageSet.type(), PinotTrackable.type,
          )
        )
    }
}
