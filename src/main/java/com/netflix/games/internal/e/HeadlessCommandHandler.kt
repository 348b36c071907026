package com.netflix.games.internal.e

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.games.internal.commands.MetricBroadcastReceiver
import com.netflix.mediaclient.service.NetflixPlatform

/** A test command receiver (a [MetricBroadcastReceiver]) under the names the headless commands give its members. */
abstract class HeadlessCommandHandler(val logTag: String) : MetricBroadcastReceiver(logTag) {
    abstract fun intentFilters(): List<IntentFilter>

    abstract suspend fun handleCommand(context: Context, platform: NetflixPlatform, intent: Intent)

    override fun filters(): List<IntentFilter> = intentFilters()

    override suspend fun handle(context: Context, platform: NetflixPlatform, intent: Intent) = handleCommand(context, platform, intent)
}
