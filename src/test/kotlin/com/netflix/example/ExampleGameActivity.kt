/*
 * Shows a status text and starts the SDK's platform in onCreate; once awaitInitialization returns,
 * it lists each registered agent as up, or as failed with that agent's entry in agentStatuses.
 */
package com.netflix.example

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.netflix.mediaclient.service.NetflixPlatformImpl
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** An example game: the host's part only. It calls the SDK's start and shows what came up. */
class ExampleGameActivity : Activity() {
    /**
     * Public so that ExampleStart can read it; it is set only in onCreate, so reading it earlier
     * throws.
     */
    lateinit var platform: NetflixPlatformImpl
    private lateinit var status: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = TextView(this).apply { textSize = 20f; text = "Example game\nStarting the Netflix SDK..." }
        setContentView(status)
        platform = NetflixPlatformImpl(this).start()
        // MainScope runs on the main thread, so the status text can be set directly after the
        // suspending wait.
        MainScope().launch {
            val result = platform.awaitInitialization()
            status.text = "Example game\nSDK: $result\n" + platform.agents.joinToString("\n") {
                "${it.getAgentName()}: " + if (it.isInitSucceeded()) "up" else "failed, ${platform.agentStatuses[it.getAgentName()]}"
            }
        }
    }
}
