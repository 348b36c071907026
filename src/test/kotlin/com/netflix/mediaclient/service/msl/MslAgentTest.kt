package com.netflix.mediaclient.service.msl

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.example.WidevineDevice
import com.netflix.games.player.access.await
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.deviceauth.drm.ErrorReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The MSL agent of the code (MslAgent) in the start's place of the MSL stand-in: its init fails, at the first of its
 * hidden strings (the log tag that its init reads from the hidden-strings table through decode).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class MslAgentTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun itsInitStopsAtTheFirstHiddenString() {
        val platform = NetflixPlatformImpl(app) { context ->
            NetflixPlatformImpl.defaultAgents(context).map { agent ->
                if (agent is MslStandInAgent) MslAgent(context, ErrorReporter(), app.packageName) else agent
            }
        }.start()
        await { platform.awaitInitialization() }

        val agent = platform.agentRegistry.getAgent("MSLAgent") as MslAgent
        assertEquals(StatusCode.INTERNAL_ERROR, platform.agentStatuses.getValue("MSLAgent").getStatusCode())
        val failure = assertThrows(NullPointerException::class.java) { agent.evaluate() }
        assertEquals("decode", failure.stackTrace.first { it.className.startsWith(MslAgent::class.java.name) }.methodName)
    }
}
