package com.netflix.games.internal.commands

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveBlobStore as CloudSaveSync

/**
 * Handles BLOB_STORE_CLEAR_CACHE
 */
object BlobStoreCommands: MetricBroadcastReceiver("nf_BlobStoreCommands"){

    override fun filters() = listOf(IntentFilter("com.netflix.games.BLOB_STORE_CLEAR_CACHE"))

    override suspend fun handle(context: Context, platform: NetflixPlatform, intent: Intent) {
        val blobStoreApi = NetflixGames.getInstance().blobStoreApi as CloudSaveSync
        // The completion broadcast below is sent only after flush() returns; if the cast or flush()
        // throws, no completion broadcast goes out.
        blobStoreApi.flush()
        Log.d(metricTag(),"Sending broadcast BLOB_STORE_CLEAR_CACHE_COMPLETE")
        context.sendBroadcast(Intent("com.netflix.games.BLOB_STORE_CLEAR_CACHE_COMPLETE"))
    }
}
