package com.netflix.mediaclient.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.gdp.GdpActivity

object DeeplinkLauncher : com.netflix.mediaclient.LogTag("DeeplinkLaunchUtils") {

    /**
     * Opens a URL directly.
     * @param context The context to start the activity
     * @param urlString The URL to open
     * @return true if successful, false if failed
     */
    fun openUrl(context: Context, urlString: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, urlString.toUri())

        return try {
            ContextCompat.startActivity(context, intent, null)
            true
        } catch (e: ActivityNotFoundException) {
            Log.e(
                logTag,
                "openUrl: fail to find activity to launch ${e.message ?: "null"}"
            )
            false
        }
    }

    /**
     * Launches a game by creating a deep link Intent.
     * @param context used to launch the activity
     * @param gameId id of the game to be opened
     * @param sharedMetadataUuid string indicating the shared metadata source
     * @param ueid additional URL parameter that tracks the data source
     * @return true if the deep link was launched, false otherwise
     */
    fun openGameDeeplink(
        context: Context,
        gameId: Int,
        sharedMetadataUuid: String?,
        ueid: String,
    ): Boolean {
        val game = gameId.toString()
        val uri = Uri.Builder()
            .scheme("https")
            .authority("www.netflix.com")
            .appendPath("game")
            .appendPath(game)
            .apply {
                sharedMetadataUuid?.let { uuid ->
                    appendQueryParameter("sharedMetadataUuid", uuid)
                }
            }
            .appendQueryParameter("ueid", ueid)
            .build()

        val intent = Intent(Intent.ACTION_VIEW, uri)
        return try {
            ContextCompat.startActivity(context, intent, null)
            true
        } catch (e: ActivityNotFoundException) {
            Log.e(logTag, "openDpDeeplink: fail to find activity to launch ${e.message ?: "null"}")
            false
        }
    }

    /**
     * Launches a movie/series title by creating a deep link Intent.
     * @param context used to launch the activity
     * @param titleId id of the title to be opened
     * @param sharedMetadataUuid string indicating the shared metadata source
     * @param ueid additional URL parameter that tracks the data source
     * @return true if the deep link was launched, false otherwise
     */
    fun openTitleDeeplink(
        context: Context,
        titleId: Int,
        sharedMetadataUuid: String?,
        ueid: String,
    ): Boolean {
        val title = titleId.toString()
        val uri = Uri.Builder()
            .scheme("https")
            .authority("www.netflix.com")
            .appendPath("title")
            .appendPath(title)
            .apply {
                sharedMetadataUuid?.let { uuid ->
                    appendQueryParameter("sharedMetadataUuid", uuid)
                }
            }
            .appendQueryParameter("ueid", ueid)
            .build()

        val intent = Intent(Intent.ACTION_VIEW, uri)

        return try {
            ContextCompat.startActivity(context, intent, null)
            true
        } catch (e: ActivityNotFoundException) {
            Log.e(logTag, "openDpDeeplink: fail to find activity to launch ${e.message ?: "null"}")
            false
        }
    }

  @JvmStatic
  fun openGdp(context: Context, id: Int, sharedMetadataUuid: String?, ueid: TrackingInfo) : Boolean{
        val activity = context as? NetflixActivity
        activity?.let {
            val gdpSessionKey = NetflixActivitySessionKeyGenerator.generate("gdp")
            GdpActivity.startGdpActivity(
                it,
                gdpSessionKey,
                id,
                sharedMetadataUuid,
                ueid,
            )
        }
        return activity != null
    }

    /** Opens the fallback URL if one is given. If there is none or it can't be opened, the
     * installed app is launched, or else its Play Store page.
     * @param context to start the activity
     * @param gameId package name of the app that is being opened
     * @param sharedMetadataUuid string indicating the shared metadata source
     * @param fallbackUrl URL to open first, if any
     */

    fun launchApp(context: Context, gameId: String, sharedMetadataUuid: String?, fallbackUrl: String?) {
        val intent: String? = fallbackUrl?.toUri()?.let { uri ->
            val builder = uri.buildUpon()
            sharedMetadataUuid?.let { uuid -> builder.appendQueryParameter("sharedMetadataUuid", uuid) }
            builder.appendQueryParameter("source", "game_sdk_android").build().toString()
        }

        if (intent == null || !openUrl(context, intent)) {
            // attempt to launch it normally with the app
            val app = context.packageManager.getLaunchIntentForPackage(gameId)
            if (app != null) { ContextCompat.startActivity(context, app, null) } else {
                launchPlayStore(context, gameId, sharedMetadataUuid)
            }
        }
    }

    private fun launchPlayStore(context: Context, gameId: String, sharedMetadataUuid: String?): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, "market://details?id=$gameId".toUri()).apply {
            putExtra("source", "game_sdk_android")
            putExtra("sharedMetadataUuid", sharedMetadataUuid)
        }

        return try {
            ContextCompat.startActivity(context, intent, null)
            true
        } catch (e: ActivityNotFoundException) {
            Log.e(
                logTag,
                "openInPlayStore: fail to find PlayStore to launch ${e.message ?: "null"}"
            )
            val playStoreUrl = playStoreUrl(gameId, sharedMetadataUuid)
            openUrl(context , playStoreUrl)
        }
    }

    @JvmStatic
    fun playStoreUrl(
        gameId: String,
        sharedMetadataUuid: String?,
    ): String {
        return Uri.Builder()
            .scheme("https")
            .authority("play.google.com")
            .appendPath("store")
            .appendPath("apps")
            .appendPath("details")
            .appendQueryParameter("id", gameId)
            .appendQueryParameter("source", "game_sdk_android")
            .apply {
                sharedMetadataUuid?.let { uuid ->
                    appendQueryParameter("sharedMetadataUuid", uuid)
                }
            }
            .build()
            .toString()
    }
}
