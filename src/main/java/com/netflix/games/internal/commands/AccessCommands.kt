/*
 * Answers two broadcast actions by running a player-access operation on the shared NetflixGames
 * instance's access client, then broadcasting a matching completion action. filters() declares
 * which actions reach handle(), and handle() picks the branch by action string.
 */
package com.netflix.games.internal.commands

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.netflix.games.NetflixGames
import com.netflix.games.player.access.AccessClientImpl
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform

object AccessCommands : MetricBroadcastReceiver("nf_AccessCommands") {

    /**
     * Builds one IntentFilter for each action string.
     */
    override fun filters() = listOf("com.netflix.games.CHECK_PLAYER_ACCESS",
                                  "com.netflix.games.RESET_LAST_PLAYER_ACCESS").map { IntentFilter(it) }

    override suspend fun handle(context: Context, platform: NetflixPlatform, intent: Intent) {
        // Any other action does no work and sends no broadcast.
        when(intent.action){
            "com.netflix.games.CHECK_PLAYER_ACCESS" -> {
                // The cast throws if accessApi is not an AccessClientImpl.
                val accessApi = (NetflixGames.getInstance().accessApi as AccessClientImpl).playerAccess
                accessApi.checkPlayerAccess()
                Log.d(metricTag(), "Sending broadcast CHECK_PLAYER_ACCESS_COMPLETE")
                // Sent only after checkPlayerAccess() returns, so listeners can treat it as completion;
                // a failing cast or check sends nothing.
                context.sendBroadcast(Intent("com.netflix.games.CHECK_PLAYER_ACCESS_COMPLETE"))
            }
            "com.netflix.games.RESET_LAST_PLAYER_ACCESS" -> {
                val accessApi = (NetflixGames.getInstance().accessApi as AccessClientImpl).playerAccess
                // If resetPlayerAccess() throws, the completion broadcast below is skipped.
                accessApi.resetPlayerAccess()
                Log.d(metricTag(),"Sending broadcast RESET_LAST_PLAYER_ACCESS_COMPLETE")
                context.sendBroadcast(Intent("com.netflix.games.RESET_LAST_PLAYER_ACCESS_COMPLETE"))
            }
        }
    }
}
