package com.netflix.mediaclient.ui.kids

import android.content.Context
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/** Whether the SDK runs in a kids game: its screens then take the kids form (the welcome shows the kids billboard). */
interface KidsConfig {
    fun isKidsModeEnabled(): Boolean
}

/** Reads kids mode from the SDK setting [KIDS_MODE_SETTING], which the game sets; off when it is not set. */
class KidsConfigImpl(private val context: Context) : KidsConfig {
    override fun isKidsModeEnabled(): Boolean =
        context.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).getBoolean(KIDS_MODE_SETTING, false)

    companion object {
        /** The SDK setting (in the shared preferences GraphQLClient.SETTINGS) that makes the SDK a kids game's. */
        const val KIDS_MODE_SETTING = "kidsMode"
    }
}
