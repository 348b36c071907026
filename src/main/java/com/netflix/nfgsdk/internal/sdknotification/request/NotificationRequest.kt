package com.netflix.nfgsdk.internal.sdknotification.request

import android.app.Activity
import android.content.Context
import android.view.View
import kotlinx.coroutines.flow.Flow

/**
 * A notification that `SdkNotificationManager` shows over the game. [userKey] is one key per
 * display, the same for the view, its click, the click's report and the wait.
 */
interface NotificationRequest {
    /** Each value queues the request for one more display. */
    fun showTriggers(): Flow<Unit>

    /** The popup's content, or null when there is nothing to show. */
    fun createView(context: Context, userKey: String): View?

    /** A tap on the content. */
    fun handleClick(activity: Activity, userKey: String)

    /** Reports a tap on the popup. */
    fun reportClick(userKey: String)

    /** Suspends for as long as the popup is to stay. */
    suspend fun awaitDisplay(userKey: String)
}
