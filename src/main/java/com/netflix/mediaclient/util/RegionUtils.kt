package com.netflix.mediaclient.util

import android.content.Context
import com.netflix.mediaclient.service.deviceauth.Region
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/** The environment the SDK works with, from the SDK setting [REGION_SETTING]. */
object RegionUtils {
    /** The SDK setting (in the shared preferences GraphQLClient.SETTINGS) that names the environment. */
    const val REGION_SETTING = "region"

    /** The environment that the setting names (case ignored); production when it is not set or names none. */
    @JvmStatic
    fun getRegion(context: Context): Region {
        val name = context.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE)
            .getString(REGION_SETTING, null)
        return Region.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Region.PROD
    }
}
