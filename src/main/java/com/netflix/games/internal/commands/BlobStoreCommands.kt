package com.netflix.games.internal.commands

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveSync

/**
 * Handles BLOB_STORE_CLEAR_CACHE
 */
object BlobStoreCommands: MetricBroadcastReceiver("nf_BlobStoreCommands"){

    override fun filters() = listOf(IntentFilter("com.netflix.games.BLOB_STORE_CLEAR_CACHE"))

    override suspend fun handle(context: Context, platform: NetflixPlatform, intent: Intent) {
        val blobStoreApi = NetflixGames.instance.blobStoreApi as CloudSaveSync
        // The completion broadcast below is sent only after sync() returns; if the cast or sync()
        // throws, no completion broadcast goes out.
        blobStoreApi.sync()
        Log.write(metricTag(),"Sending broadcast BLOB_STORE_CLEAR_CACHE_COMPLETE")
        context.sendBroadcast(Intent("com.netflix.games.BLOB_STORE_CLEAR_CACHE_COMPLETE"))
    }
}
