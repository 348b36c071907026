package com.netflix.mediaclient.service.deviceauth

import android.content.Context
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/** The servers that the device's authenticated connections go to, from the SDK settings. */
object DeviceAuthEndpoints {
    /** The SDK setting (in the shared preferences GraphQLClient.SETTINGS) that holds the websocket server's address. */
    const val WEBSOCKET_SETTING = "webSocketEndpoint"

    /** The websocket server's address, or null while the setting is not made. */
    @JvmStatic
    fun getWebSocketUrl(context: Context): String? =
        context.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).getString(WEBSOCKET_SETTING, null)
}
