package com.netflix.mediaclient.util

import android.content.Context
import com.netflix.games.AppContextProvider
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/** Debug aids that an SDK setting turns on. */
object DebugFlags {
    /** The SDK setting (in the shared preferences GraphQLClient.SETTINGS) that labels each page section with its treatment. */
    const val SECTION_LABELS_SETTING = "showSectionLabels"

    fun showSectionLabels(): Boolean =
        AppContextProvider.getAppContext().getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE)
            .getBoolean(SECTION_LABELS_SETTING, false)
}
