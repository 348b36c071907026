/*
 * Starts NetflixPlatformImpl with agent lists built by each test and checks how it initialises
 * them. The checks cover the registry, the per-agent statuses, ready listeners registered through
 * NetflixPlatformProvider, the GraphQL client each agent receives, and the order that dependencies
 * impose. Init results arrive on the main looper, so each test pumps it with idleUntil before
 * asserting.
 */
package com.netflix.mediaclient.service

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import android.content.Context
import com.netflix.mediaclient.service.metrics.MetricsAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NetflixPlatformTest {
    /** An agent whose init succeeds, or throws when [fails]. */
    class TestAgent(context: PlatformClientContext, private val name: String, private val fails: Boolean = false) :
        ServiceAgent(context, emptyList()) {
        override fun getAgentName() = name

        override fun doInit() {
            // check throws before onInitComplete, so a failing TestAgent never reports completion
            // itself.
            check(!fails) { "no device" }
            onInitComplete(CommonStatus.OK)
        }
    }

    /**
     * Always throws from doInit; the platform then records INTERNAL_ERROR under its name.
     */
    private class FailingAgent(context: PlatformClientContext) : ServiceAgent(context, emptyList()) {
        override fun getAgentName() = "FailingAgent"

        override fun doInit() = throw IllegalStateException("no device")
    }

    private class Recorder<T> : AgentReadyListener<T> {
        var ready: T? = null
        var failed = false

        override fun onReady(agent: T) {
            ready = agent
        }

        override fun onFailed() {
            failed = true
        }
    }

    /**
     * The factory receives the platform's client context, and its list order is the order of
     * platform.agents.
     */
    private fun start(create: (PlatformClientContext) -> List<ServiceAgent>) =
        NetflixPlatformImpl(ApplicationProvider.getApplicationContext(), create).start()

    /** Runs the main looper (where init results arrive) until [done] holds. */
    private fun idleUntil(done: () -> Boolean) {
        // Polls rather than idling once, since results may be posted later; the 15 second limit
        // turns a hang into a failure.
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun startBringsTheRegistryUpAndEachAgentReportsReady() {
        val platform = start { listOf(TestAgent(it, "UserAgent"), TestAgent(it, "DeviceAuthAgent")) }
        val listener = Recorder<TestAgent>()
        NetflixPlatformProvider.registerAgentReadyListener(TestAgent::class.java, listener)
        idleUntil { platform.isInitialized() && listener.ready != null }

        // Starting publishes the platform on the provider; statuses are keyed by getAgentName, and
        // the registry returns the same instance by name.
        assertSame(platform, NetflixPlatformProvider.netflixPlatformProperty)
        assertEquals(setOf("UserAgent", "DeviceAuthAgent"), platform.agentStatuses.keys)
        assertTrue(platform.agentStatuses.values.all(Status::isSucceeded))
        assertSame(platform.agents[0], platform.agentRegistry.getAgent("UserAgent"))
        assertTrue(platform.agents.all { it.isInitCalled() && it.isInitSucceeded() })
        // Of the two TestAgents, agents[0] is the one handed to the listener.
        assertSame(platform.agents[0], listener.ready)
    }

    @Test
    fun anAgentWhoseInitFailsReportsTheFailureToItsReadyListeners() {
        val platform = start { listOf(TestAgent(it, "UserAgent"), FailingAgent(it)) }
        val listener = Recorder<FailingAgent>()
        NetflixPlatformProvider.registerAgentReadyListener(FailingAgent::class.java, listener)
        idleUntil { platform.isInitialized() && listener.failed }

        assertNull(listener.ready)
        // One failing agent leaves the other succeeded, yet awaitInitialization reports
        // INTERNAL_ERROR for the whole platform.
        assertSame(CommonStatus.INTERNAL_ERROR, platform.agentStatuses["FailingAgent"])
        assertTrue(platform.agentStatuses["UserAgent"]!!.isSucceeded())
        assertSame(CommonStatus.INTERNAL_ERROR, runBlocking { platform.awaitInitialization() })
        // A listener that comes after the failure is told at once.
        val late = Recorder<FailingAgent>()
        NetflixPlatformProvider.registerAgentReadyListener(FailingAgent::class.java, late)
        idleUntil { late.failed }
    }

    @Test
    fun aLookupOfAnAgentThatIsNotRegistered() {
        val platform = start { listOf(TestAgent(it, "UserAgent")) }
        val registry = platform.agentRegistry

        // Unknown names and classes give null from the registry, but registering a listener for an
        // unlisted class throws IllegalStateException.
        assertNull(registry.getAgent("MSLAgent"))
        assertNull(registry.findAgent(FailingAgent::class.java))
        assertThrows(IllegalStateException::class.java) {
            NetflixPlatformProvider.registerAgentReadyListener(FailingAgent::class.java, Recorder())
        }
        // Without a started platform a listener fails at once.
        NetflixPlatformProvider.netflixPlatformProperty = null
        val listener = Recorder<TestAgent>()
        NetflixPlatformProvider.registerAgentReadyListener(TestAgent::class.java, listener)
        // Failure is reported synchronously here, with no looper pumping.
        assertTrue(listener.failed)
        assertFalse(listener.ready != null)
    }

    @Test
    fun theStartHandsTheGraphQlClientOfTheSettingToEachAgent() {
        val settings = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE)
        // commit writes synchronously, so the endpoint is in place when start reads the settings.
        settings.edit().putString(GraphQLClient.ENDPOINT_SETTING, "http://127.0.0.1:9/graphql").commit()
        val platform = start { listOf(MetricsAgent(it), TestAgent(it, "UserAgent")) }
        idleUntil { platform.isInitialized() }
        assertEquals("http://127.0.0.1:9/graphql", platform.agents[1].graphQlClient.serverUrl)

        // With no server set, the metrics agent fails and an agent's client is not there.
        settings.edit().clear().commit()
        val unset = start { listOf(MetricsAgent(it), TestAgent(it, "UserAgent")) }
        idleUntil { unset.isInitialized() }
        // MetricsAgent ends NOT_INITIALIZED rather than INTERNAL_ERROR, and the graphQlClient
        // getter throws instead of returning null.
        assertSame(CommonStatus.NOT_INITIALIZED, unset.agentStatuses["MetricsAgent"])
        assertThrows(IllegalStateException::class.java) { unset.agents[1].graphQlClient }
    }

    /** Records, when its init runs, whether [dependencyReported] holds by then. */
    private class DependentAgent(context: PlatformClientContext, dependencies: List<String>, private val dependencyReported: () -> Boolean) :
        ServiceAgent(context, dependencies) {
        /**
         * Set when doInit runs, so it shows what had already been reported by then.
         */
        var sawDependency = false

        override fun getAgentName() = "DependentAgent"

        override fun doInit() {
            sawDependency = dependencyReported()
            onInitComplete(CommonStatus.OK)
        }
    }

    @Test
    fun anAgentStartsOnceItsDependenciesHaveReportedEvenAFailedOrAbsentOne() {
        lateinit var platform: NetflixPlatformImpl
        // Depends on FailingAgent, which fails, and on AbsentAgent, which is not in the list.
        val dependent = DependentAgent(ApplicationProvider.getApplicationContext<Context>().let(::PlatformClientContext),
            listOf("FailingAgent", "AbsentAgent")) { "FailingAgent" in platform.agentStatuses }
        // lateinit lets the predicate refer to a platform built after the agent. The dependent is
        // listed first, so any wait for FailingAgent comes from the dependency, not from list
        // order.
        platform = start { listOf(dependent, FailingAgent(it)) }
        idleUntil { platform.isInitialized() }

        // True means the failed dependency had a status before the dependent's init, and the
        // absent one did not block it.
        assertTrue(dependent.sawDependency)
        assertTrue(dependent.isInitSucceeded())
    }
}
