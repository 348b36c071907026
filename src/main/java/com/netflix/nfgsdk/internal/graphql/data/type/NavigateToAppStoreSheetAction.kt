/*
 * Holds the schema object type for a Pinot action that opens the app store sheet, and declares the
 * two interface types it implements.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Action which navigates to the app store sheet.
 */
class NavigateToAppStoreSheetAction {
    companion object {
        val type: ObjectType = ObjectType(
            name = "PinotNavigateToAppStoreSheetAction",
            implements = listOf(
                PreferredLanguageSet.type(),
                PinotTrackable.type
            )
        )
    }
}
