/*
 * Declares the contract for a message connection: listeners, a current state, and sending a JSON
 * message with success reported as a boolean. ConnectionStateMachine tracks that connection
 * through CLOSED, OPENING, OPEN, CLOSING and FAILED. It also holds a count of open attempts
 * against a limit, retry flags, and timestamps that measure how long an open took. Its methods
 * only record transitions and enforce no order between them, so callers must invoke them in a
 * sensible sequence.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.games.internal.Clock

interface ConnectionService
{
    fun addListener(connectionListener: ConnectionListener)

    fun getConnectionState(): ConnectionService.State

    fun onMessage(jsonMessage: String): Boolean

    enum class State
    {
        CLOSING,
        CLOSED,
        OPENING,
        OPEN,
        FAILED
    }

    class ConnectionStateMachine(
        private var state: State = State.CLOSED,
        private val maxAttempts: Int = 4
    )
    {
        private var attempts = 0
        // Time of the last open attempt and of the last successful open
        private var startTime = Clock.now()
        private var endTime = 0L
        private var canRetry = true
        private var shouldRetry = false
        private var closeCount = 0

        fun getState() = state

        fun isClosedOrClosing(): Boolean
        {
            return state == State.CLOSED || state == State.CLOSING
        }

        fun isOpenOrOpening(): Boolean = state == State.OPEN || state == State.OPENING

        /**
         * With the default limit of 4, this turns true after the fourth recordAttempt and stays
         * true until startClosing or resetAttempts zeroes the count.
         */
        fun isAttemptLimitReached(): Boolean = attempts >= maxAttempts

        fun isRetryAllowed(): Boolean = canRetry

        fun isRetrying(): Boolean = shouldRetry

        /**
         * Zeroes both timestamps and the attempt count, so elapsed() reads 0 until the next open;
         * retry records whether a reopen is wanted and canRetry whether one is allowed.
         */
        fun startClosing(retry: Boolean, canRetry: Boolean)
        {
            state = State.CLOSING
            endTime = 0
            shouldRetry = retry
            this.canRetry = canRetry
            attempts = 0
            startTime = 0
        }

        fun markClosed()
        {
            state = State.CLOSED
            closeCount++
        }

        fun startOpening(retry: Boolean)
        {
            state = State.OPENING
            this.startTime = Clock.now()
            shouldRetry = retry
        }

        fun markOpen()
        {
            state = State.OPEN
        }

        /**
         * Unlike markOpen, this stamps endTime and clears the retry flag, so elapsed() measures
         * the open: startOpening at 1000 then markOpenedNow at 1250 gives 250.
         */
        fun markOpenedNow()
        {
            state = State.OPEN
            this.endTime =  Clock.now()
            shouldRetry = false
        }

        fun markFailed()
        {
            state = State.FAILED
        }

        fun elapsed(): Long = endTime - startTime

        /**
         * Clears the count and re-enables retries but leaves state and timestamps untouched.
         */
        fun resetAttempts()
        {
            attempts = 0
            canRetry = true
        }

        fun recordAttempt()
        {
            attempts++
        }

        /**
         * Equality and hashCode use only state and maxAttempts, so machines with different attempt
         * counts, flags or timestamps compare equal.
         */
        override fun equals(other: Any?): Boolean
        {
            if (this === other) return true
            if (other !is ConnectionStateMachine) return false

            if (state != other.state) return false
            if (maxAttempts != other.maxAttempts) return false

            return true
        }

        override fun toString(): String
        {
            return "putMetric(CompositeMetrics=$state, putMetric=$maxAttempts)"
        }

        override fun hashCode(): Int
        {
            var result = state.hashCode()
            result = 31 * result + maxAttempts.hashCode()
            return result
        }
    }
}
