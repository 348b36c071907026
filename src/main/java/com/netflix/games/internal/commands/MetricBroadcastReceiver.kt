package com.netflix.games.internal.commands

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base of the SDK's test commands: a receiver for the broadcasts of [filters] that hands each one, with the
 * started platform, to [handle] off the main thread. Without a started platform the broadcast is dropped.
 */
abstract class MetricBroadcastReceiver(private val tag: String) : BroadcastReceiver() {
    abstract fun filters(): List<IntentFilter>

    abstract suspend fun handle(context: Context, platform: NetflixPlatform, intent: Intent)

    fun metricTag(): String = tag

    override fun onReceive(context: Context, intent: Intent) {
        val platform = NetflixPlatformProvider.netflixPlatformProperty
        if (platform == null) {
            Log.w(tag, "no platform started, ${intent.action} dropped")
            return
        }
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                handle(context, platform, intent)
            } catch (e: Exception) {
                Log.e(tag, e, "command ${intent.action} failed")
            } finally {
                pending?.finish()
            }
        }
    }
}
