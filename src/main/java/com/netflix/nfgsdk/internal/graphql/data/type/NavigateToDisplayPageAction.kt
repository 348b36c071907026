/*
 * Holds the schema object type for a Pinot action that navigates to a display page, and declares
 * the three interface types it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Action which navigates to a display page.
 */
class NavigateToDisplayPageAction {
    companion object {
        val type: ObjectType = ObjectType(
            name = "PinotNavigateToDisplayPageAction",
            implements = listOf(
                PreferredLanguageSet.type(),
                PinotTrackable.type,
                PinotUnifiedEntityAction.type
            )
        )
    }
}
