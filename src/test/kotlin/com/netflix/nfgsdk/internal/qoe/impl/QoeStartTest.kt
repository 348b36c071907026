package com.netflix.nfgsdk.internal.qoe.impl

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.SystemPerformanceTraceReported
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.games.player.access.await
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.qoe.api.QoeManager
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeDiscovery
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * QoE from the start: the config samples the navigation tracking and the memory metrics in, so the sign-in
 * screen's view is a navigation level while it is shown and the memory it used is reported as a trace.
 */
@RunWith(RobolectricTestRunner::class)
class QoeStartTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = GamesGraphQlServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theShownScreenIsANavigationLevelAndItsMemoryIsReported() {
        server.routeDiscovery().qoeSampling["memoryTrackingSamplePercentage"] = 100
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        // The config of one launch samples the next one: the first start stores it, the second samples by it.
        await { NetflixPlatformImpl(app).start().awaitInitialization() }
        val platform = NetflixPlatformImpl(app).start()
        await { platform.awaitInitialization() }
        val qoe = QoeManager.getInstance()!!
        assertNull(qoe.getReporter())
        val before = Logger.loggedEvents.size

        // The welcome of the sign-in host: its view opens a navigation level.
        PreferenceUtils.putBooleanPref(app, "nf_user_end_of_trial", false)
        SdkAuthActivity.startSdkAuthActivity(app, "signIn")
        val screen = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, Logger.loggedEvents.drop(before).count { it is NavigationLevel })
        Thread.sleep(1_100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.pause().stop().destroy()

        val deadline = System.currentTimeMillis() + 10_000
        while (Logger.loggedEvents.drop(before).none { it is SystemPerformanceTraceReported } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val trace = Logger.loggedEvents.drop(before).filterIsInstance<SystemPerformanceTraceReported>().last()
        val capture = trace.data.getJSONArray("traceEvents").getJSONObject(0)
        assertEquals("nmLanding", capture.getJSONObject("args").getString("view"))
        assertTrue(capture.getJSONObject("args").getJSONObject("summaries").has("runtimeUsedMemoryMb"))
        assertTrue(capture.getLong("dur") > 1_000_000)
    }
}
