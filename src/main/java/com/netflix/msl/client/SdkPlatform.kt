package com.netflix.msl.client

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import java.net.URL

/**
 * The SDK as the MSL client's platform: the MSL server is the one of the SDK setting [ENDPOINT_SETTING] (in the
 * preferences GraphQLClient.SETTINGS), its app boot at `<server>/appboot/<app boot id>`; errors go to the log. It runs
 * in the game's process, which has no screen of its own, so it tells no UI context.
 */
class SdkPlatform(private val context: Context) : ClientContext.Platform {
    override fun getEnvironment(): ClientContext.Environment = object : ClientContext.Environment {
        override fun hasUiContext(): Boolean = false

        override fun getAppbootUrl(appbootId: String): URL {
            val server = context.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).getString(ENDPOINT_SETTING, null)
                ?: throw IllegalStateException("No MSL server is set")
            return URL("$server/appboot/$appbootId")
        }
    }

    override fun logError(message: String, error: Throwable, data: Map<String, String>) {
        Log.e(TAG, error, "$message $data")
    }

    companion object {
        const val ENDPOINT_SETTING = "mslEndpoint"
        private const val TAG = "nf_msl_platform"
    }
}
