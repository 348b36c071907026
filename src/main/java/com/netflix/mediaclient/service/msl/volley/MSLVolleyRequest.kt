/*
 * Each collaborator arrives through its own setter after construction and is kept in a private
 * nullable field. A field therefore stays null until its setter runs, and a second call replaces
 * the earlier value. The setters need no order among themselves, and none checks its argument.
 */
package com.netflix.mediaclient.service.msl.volley

import android.content.Context
import android.os.Handler
import com.netflix.mediaclient.service.logging.LoggingService
import com.netflix.mediaclient.service.msl.MSLRequest
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.metrics.MetricsCollector

/** An MSL request of the request queue, with what the MSL agent gives it before it is queued. */
abstract class MSLVolleyRequest<T> : MSLRequest {
    /**
     * The setter takes a non-null client, so this field is null only while the setter has not run.
     */
    private var client: com.netflix.msl.client.equals? = null
    private var monitor: MetricsCollector? = null
    private var logging: LoggingService? = null
    private var user: UserAgent? = null
    private var agent: MslAgent? = null
    private var appContext: Context? = null
    private var callbackHandler: Handler? = null

    fun setMslClient(client: com.netflix.msl.client.equals) { this.client = client }

    fun setRequestMonitor(monitor: MetricsCollector) { this.monitor = monitor }

    fun setLoggingAgent(agent: LoggingService) { logging = agent }

    fun setUserAgent(agent: UserAgent) { user = agent }

    fun setMslAgent(agent: MslAgent) { this.agent = agent }

    fun setContext(context: Context) { appContext = context }

    fun setHandler(handler: Handler) { callbackHandler = handler }
}
