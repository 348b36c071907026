/*
 * Base agent that owns one WebSocket connection and a single composite listener. createConnection
 * pulls the ESN, user agent, MSL agent and activity tracker from the registry, and it must run
 * before connect. Until then the state reads CLOSED, connect does nothing and onMessage returns
 * false. Because the same composite goes to the connection, listeners added before or after
 * creation all receive its events.
 */
package com.netflix.mediaclient.service.websocket

import com.netflix.mediaclient.service.ServiceAgent as AbstractAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MslClient as MSLAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.HandlerUtils
import com.netflix.nfgsdk.internal.PlatformClientContext

abstract class ConnectionServiceBase(
    platformContext: PlatformClientContext,
    agentsToRegister: List<String>
) : AbstractAgent(
    platformContext,
    agentsToRegister
), ConnectionService
{
    private var connection: WebSocketConnection? = null
    private val platformContext = platformContext
    private val listeners = CompositeConnectionListener()

    override fun getConnectionState(): ConnectionService.State = connection?.getState() ?: ConnectionService.State.CLOSED

    fun createConnection()
    {
        connection = ConnectionFactory.create(
            platformContext.getContext(),
            HandlerUtils.mainHandler,
            (serviceRegistry.getAgent("DeviceAuthAgent") as DeviceAuthAgent)
                .currentEsnProvider
                .esn,
            serviceRegistry.getAgent("UserAgent") as UserAgent,
            serviceRegistry.getAgent("MSLAgent") as MSLAgent,
            serviceRegistry.getActivityTracker(),
            listeners
        )
    }

    fun connect()
    {
        connection?.start()
    }

    override fun addListener(connectionListener: ConnectionListener)
    {
        listeners.addListener(connectionListener)
    }

    override fun onMessage(jsonMessage: String): Boolean
    {
        return connection?.sendMessage(jsonMessage) ?: false
    }
}
