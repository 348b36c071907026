/*
 * Starts a NetflixPlatformImpl against a local games GraphQL server and reads which
 * TestAllocations contexts the Logger gained. Each helper call runs a full start, so the second
 * call sees the routes the test added. It diffs against the contexts present beforehand, so
 * contexts left by an earlier start do not count.
 */
package com.netflix.nfgsdk.internal.allocation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.context.TestAllocations
import com.netflix.games.player.access.await
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.routeOperations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start asks the games server for this device's synthetic test cells and the client log carries them as context. */
@RunWith(RobolectricTestRunner::class)
class SyntheticAllocationStartTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val server = GamesGraphQlServer().start()

    @After
    fun tearDown() = server.stop()

    private fun allocationsAfterStart(): List<String> {
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, server.url).commit()
        val before = Logger.activeContexts.filterIsInstance<TestAllocations>()
        val platform = NetflixPlatformImpl(app).start()
        await { platform.awaitInitialization() }
        // A fixed pause after initialization gives any context added by the allocation reply time
        // to appear before the read.
        await { Thread.sleep(300) }
        // Each new context becomes its allocation keys, sorted and joined with a comma and a
        // space, so the map of 7 to 3 and 9 to 2 reads as 7, 9.
        return Logger.activeContexts.filterIsInstance<TestAllocations>().filter { it !in before }.map { it.allocations.keys().asSequence().sorted().joinToString() }
    }

    @Test
    fun theCellsOfTheServersTestsBecomeContextAndARefusalAddsNone() {
        // No route for the mutation: the server answers with an error, and no context is added.
        assertEquals(emptyList<String>(), allocationsAfterStart())
        server.routeOperations().syntheticTests.putAll(mapOf(7 to 3, 9 to 2))
        assertEquals(listOf("7, 9"), allocationsAfterStart())
    }
}
