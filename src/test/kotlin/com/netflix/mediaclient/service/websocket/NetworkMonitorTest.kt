/*
 * Checks two parts of the websocket's connection handling under Robolectric. NetworkMonitor
 * registers a network callback with the ConnectivityManager, and when no ConnectivityManager is
 * available it logs a network ErrorOccurred event through Logger instead of throwing.
 * CompositeConnectionListener offers each message to its listeners in the order they were added
 * until one returns true, while reset reaches every listener.
 */
package com.netflix.mediaclient.service.websocket

import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The websocket's network monitor and the listener that fans connection events out. */
@RunWith(RobolectricTestRunner::class)
class NetworkMonitorTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theCallbackIsRegisteredAndAFailureIsReportedInsteadOfThrown() {
        val callback = ConnectionCallbacks.NetworkStateCallback()
        NetworkMonitor().registerNetworkListener(context, callback)
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Robolectric's shadow lists every callback registered with the ConnectivityManager, so
        // membership shows the registration went through.
        assertTrue(callback in shadowOf(connectivity).networkCallbacks)

        // Logger.loggedEvents may already hold events from earlier steps, so only the events after
        // this size are examined.
        val before = Logger.loggedEvents.size
        val noConnectivity = object : ContextWrapper(context) {
            // Returning null for every service, connectivity included, drives the registration
            // down its failure path.
            override fun getSystemService(name: String): Any? = null
        }
        NetworkMonitor().registerNetworkListener(noConnectivity, ConnectionCallbacks.NetworkStateCallback())
        val errors = Logger.loggedEvents.drop(before).filterIsInstance<ErrorOccurred>()
        assertEquals(listOf(ErrorType.network), errors.map { it.errorType })
    }

    /**
     * takes is both what onMessage returns and what isClosed reports; each offered message is
     * recorded, even when the listener declines it.
     */
    private class Listener(val takes: Boolean) : ConnectionListener {
        val messages = mutableListOf<String>()
        var resets = 0

        override fun onStateChanged(stateMachine: ConnectionService.ConnectionStateMachine) {}

        override fun isClosed() = takes

        override fun onMessage(jsonMessage: String) = takes.also { messages.add(jsonMessage) }

        override fun reset() {
            resets++
        }
    }

    @Test
    fun aMessageGoesToTheListenersUntilOneTakesItAndAResetToAll() {
        val composite = CompositeConnectionListener()
        // With no listeners nobody takes the message, so the result is false.
        assertEquals(false, composite.onMessage("{}"))
        val first = Listener(takes = false)
        val second = Listener(takes = true)
        val third = Listener(takes = false)
        listOf(first, second, third).forEach(composite::addListener)

        // first declines and second takes the message, so third is never offered it: first and
        // second each hold it, and third holds nothing.
        assertEquals(true, composite.onMessage("{\"a\":1}"))
        assertEquals(listOf("{\"a\":1}"), first.messages)
        assertEquals(listOf("{\"a\":1}"), second.messages)
        assertEquals(emptyList<String>(), third.messages)
        composite.reset()
        assertEquals(listOf(1, 1, 1), listOf(first.resets, second.resets, third.resets))
    }
}
