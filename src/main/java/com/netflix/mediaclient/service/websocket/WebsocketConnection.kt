/*
 * Keeps the bridge's connection state: ConnectionState forwards each transition to its
 * ConnectionStateMachine and, after the ones that change the lifecycle (opening, opened, closing,
 * closed, failed), copies the machine's state into a StateFlow. The auth flag lives beside the
 * machine and is cleared on every close or failure, while retry counting goes straight to the
 * machine without publishing.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.mediaclient.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object WebsocketConnection {
    /**
     * The bridge's connection state: the [ConnectionService.ConnectionStateMachine] that the connection listeners
     * are shown, and its state as a flow. A close that was unexpected asks for a reopen once the socket closed.
     */
    class ConnectionState {
        val machine = ConnectionService.ConnectionStateMachine()
        /**
         * Collectors see a change only when publish runs after a transition.
         */
        private val state = MutableStateFlow(machine.getState())

        /** Whether the server accepted the auth payload on the open socket. */
        @Volatile
        var authenticated = false
            private set

        private fun publish() {
            state.value = machine.getState()
        }

        fun stateFlow(): StateFlow<ConnectionService.State> = state

        fun isOpenOrOpening(): Boolean = machine.isOpenOrOpening()

        fun setOpening(reopen: Boolean) {
            machine.startOpening(reopen)
            publish()
        }

        fun markOpened() {
            machine.markOpenedNow()
            publish()
        }

        fun markAuthenticated() {
            authenticated = true
        }

        fun openDurationMs(): Long = machine.elapsed()

        fun recordClose(unexpectedly: Boolean, logAsError: Boolean) {
            if (logAsError) Log.e(TAG, "Closing the connection in state ${machine.getState()}")
            authenticated = false
            // Whether retries stay allowed is read from the machine itself, before it starts
            // closing.
            machine.startClosing(unexpectedly, machine.isRetryAllowed())
            publish()
        }

        fun isClosingLocally(): Boolean = machine.getState() == ConnectionService.State.CLOSING

        fun markClosed() {
            machine.markClosed()
            publish()
        }

        /**
         * Unlike reopenRequested, this also needs the machine to still allow retries.
         */
        fun shouldReopen(): Boolean = machine.isRetrying() && machine.isRetryAllowed()

        fun reopenRequested(): Boolean = machine.isRetrying()

        fun markFailure() {
            authenticated = false
            machine.markFailed()
            publish()
        }

        /**
         * The retry counters below never publish, so collectors do not see them change.
         */
        fun recordFailureForRetry() = machine.recordAttempt()

        fun hasRetriesLeft(): Boolean = !machine.isAttemptLimitReached()

        fun resetRetries() = machine.resetAttempts()
    }

    private const val TAG = "nf_websocket_ws"
}
