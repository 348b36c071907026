/*
 * Fans connection events out to every registered listener, so one object can be handed to the
 * connection while listeners are still being added. Every access locks the list itself, which
 * keeps iteration from running at the same time as an add.
 */
package com.netflix.mediaclient.service.websocket

import java.util.Collections

class CompositeConnectionListener: ConnectionListener
{
    private val listeners = Collections.synchronizedList(ArrayList<ConnectionListener>())

    override fun onStateChanged(stateMachine: ConnectionService.ConnectionStateMachine)
    {
        synchronized(listeners)
        {
            for (listener in listeners)
            {
                listener.onStateChanged(stateMachine)
            }
        }
    }

    override fun isClosed(): Boolean
    {
        synchronized(listeners)
        {
            // any stops at the first true, so once one listener answers true, later listeners are
            // neither asked nor, in onMessage, shown the message; an empty list yields false.
            return listeners.any { it.isClosed() }
        }
    }

    override fun onMessage(jsonMessage: String): Boolean
    {
        synchronized(listeners)
        {
            return listeners.any { it.onMessage(jsonMessage)}
        }
    }

    override fun reset()
    {
        synchronized(listeners)
        {
            for (listener in listeners)
            {
                listener.reset()
            }
        }
    }

    fun addListener(connectionListener: ConnectionListener)
    {
        synchronized(listeners)
        {
            listeners.add(connectionListener)
        }
    }
}
