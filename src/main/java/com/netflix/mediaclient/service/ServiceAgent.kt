/*
 * Runs one-time, asynchronous startup for an agent and reports the outcome to its initializer and
 * to ready listeners. initialize() launches the subclass's doInit() on the agent's coroutine
 * context, and onInitComplete() records the final Status and notifies everyone waiting. A listener
 * added before the result arrives is queued and notified when the result lands; one added
 * afterwards is notified at once. All callbacks run on the main dispatcher. Named dependencies are
 * tracked by onDependencyInitialized(), which reports when every listed dependency is done. Agent
 * state is guarded by the agent's own monitor and the listener list by its own lock, always taken
 * in that order.
 */
package com.netflix.mediaclient.service

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.internal.TimeUtils
import com.netflix.games.performance.crashreporting.CrashReporterProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.metrics.MetricsAgent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import android.content.pm.PackageManager

abstract class ServiceAgent(
    private val platformClientContext: PlatformClientContext,
    private val dependencies: List<String>,
    override val coroutineContext: CoroutineContext = Dispatchers.Default
) : CoroutineScope, Agent {

    private val crashReporter = CrashReporterProvider.getCrashReporter()
    /**
     * Each listed dependency name starts as not initialized, and duplicate names collapse into one
     * key.
     */
    private val dependencyStates = dependencies.associateWith { false }.toMutableMap()
    val context: Context = platformClientContext.getContext()
    val packageName: String = context.packageName

    private var initCalled = false
    private var initializer: AgentInitializer? = null

    private val readyListeners = mutableListOf<AgentReadyListener<Agent>>()

    open lateinit var serviceRegistry: AgentRegistry
    @JvmField
    var isReady: Boolean = true
    /**
     * Stays null until onInitComplete runs, so both isInitSucceeded() and isInitFailed() return
     * false while init is still pending.
     */
    private var agentStatus: Status? = null
    private var initStartMillis: Long = 0

    /**
     * Looked up through the registry on every access, so it throws IllegalStateException if no
     * MetricsAgent is registered or it has no client.
     */
    override val graphQlClient: GraphQLClient
        get() = serviceRegistry.findAgent(MetricsAgent::class.java)?.getGraphQlClient()
            ?: throw IllegalStateException("Network agent not initialized")

    @Synchronized
    private fun isInitFailed(): Boolean {
        return agentStatus?.isError() ?: false
    }

    @Synchronized
    fun onInitComplete(status: Status) {
        agentStatus = status
        // Measured from the timestamp set inside initialize()'s coroutine.
        val dur = TimeUtils.currentTimeMillis() - initStartMillis

        if (status.getStatusCode().isFailure()) {
            val msg = "Failed to initialize agent ${getAgentName()}, status=${status.getStatusCode().name}"
            Log.e(TAG, msg)
            crashReporter.leaveBreadcrumb(msg)
        }

        Log.d(TAG, "${getAgentName()} InitComplete errorCode=${status.getStatusCode().getValue()} took=$dur")

        // The initializer callback is posted to the main dispatcher, so it runs after this
        // synchronized method has returned.
        initializer?.let {
            launch(Dispatchers.Main) {
                it.onAgentInitialized(this@ServiceAgent, status)
            }
        }

        synchronized(readyListeners) {
            for (listener in readyListeners) {
                // A status that is neither succeeded nor an error throws here, before the list is
                // cleared.
                when {
                    isInitSucceeded() -> {
                        launch (Dispatchers.Main) {
                            listener.onReady(this@ServiceAgent)
                        }
                    }
                    !isInitFailed() -> {
                        throw IllegalArgumentException("Invalid state!")
                    }
                    else -> {
                        launch(Dispatchers.Main) {
                            listener.onFailed()
                        }
                    }
                }
            }
            // Clearing the list ensures each queued listener is notified at most once.
            readyListeners.clear()
        }
    }

    @Synchronized
    final override fun isInitSucceeded(): Boolean {
        return agentStatus?.isSucceeded() ?: false
    }

    /**
     * The fast paths answer without queueing. Otherwise registration moves to a background
     * coroutine so the caller never blocks on the agent's lock.
     */
    final override fun addAgentReadyListener(listener: AgentReadyListener<in Agent>) {
        // If the agent is already ready, notify immediately
        if (isInitSucceeded()) {
            launch(Dispatchers.Main) { listener.onReady(this@ServiceAgent) }
            return
        }
        // Agent init has failed, notify listener that init failed immediately
        if (isInitFailed()) {
            launch(Dispatchers.Main) { listener.onFailed() }
            return
        }

        // Init hasn't completed yet, wait for init
        // The agent's lock is taken before the list lock, in the same order as onInitComplete.
        launch(Dispatchers.Default) { synchronized(this@ServiceAgent) {
            synchronized(readyListeners) {
                if (readyListeners.add(listener)) {
                    // This re-check under the list lock catches a result that landed before the
                    // listener joined the list. onInitComplete would otherwise already have
                    // drained the list and never notify it.
                    if (isInitSucceeded()) {
                        launch(Dispatchers.Main) { listener.onReady(this@ServiceAgent) }
                        readyListeners.remove(listener)
                    } else if (isInitFailed()) {
                        launch(Dispatchers.Main) { listener.onFailed() }
                        readyListeners.remove(listener)
                    }
                }
            }
        } }
    }

    @Synchronized
    private fun areAllDependenciesResolved(): Boolean {
        // With no dependencies the agent counts as resolved at once.
        if (dependencies.isEmpty()) {
            Log.d(TAG, "areAllDependenciesResolved:: no dependencies")
            return true
        }
        Log.d(TAG, "areAllDependenciesResolved:: ${dependencies.size} dependencies exist ${dependencyStates.size} for ${getAgentName()}, hashcode ${hashCode()}")
        for (entry in dependencyStates.entries) {
            val dependencyName = entry.key
            val isIntialized = entry.value
            Log.d(TAG, "areAllDependenciesResolved::  Agent ${getAgentName()}: dependency: $dependencyName, initialized: $isIntialized")
        }
        // One unresolved entry is enough to fail. For dependencies ["A","B"], calling
        // onDependencyInitialized("A") returns false, and a later call with "B" returns true.
        for (entry in dependencyStates.values) {
            if (!entry) {
                Log.d(TAG, "areAllDependenciesResolved:: for ${getAgentName()} false")
                return false
            }
        }
        Log.d(TAG, "areAllDependenciesResolved:: for ${getAgentName()} true")
        return true
    }

    @Synchronized
    final override fun onDependencyInitialized(dependency: String): Boolean {
        // The agent's own name is rejected regardless of case, but membership in the list is
        // checked case-sensitively. So "a" for a listed "A" throws.
        if (dependency.equals(getAgentName(), ignoreCase = true) ||
            dependencies.none { dependency == it }
        ) {
            throw IllegalArgumentException("$dependency is not dependency of service agent: ${getAgentName()}")
        }
        // Marking a name twice is harmless because the entry simply stays true.
        dependencyStates[dependency] = true
        return areAllDependenciesResolved()
    }

    final override fun getDependencies(): List<String> {
        return dependencies
    }

    final override fun isInitCalled(): Boolean {
        return initCalled
    }

    @Throws(PackageManager.NameNotFoundException::class, ClassNotFoundException::class, JSONException::class)
    protected abstract fun doInit()

    /**
     * The initCalled guard runs under the agent's lock, so concurrent callers cannot both start
     * doInit().
     */
    @Synchronized
    fun initialize(initializer: AgentInitializer?) {
        Log.d(TAG, "Request to init agent: ${getAgentName()}")
        // A repeat call throws only in debug builds and is otherwise ignored. The first
        // initializer is kept either way.
        if (initCalled) {
            val exception = IllegalStateException("${getAgentName()} init already called!")
            if (com.netflix.mediaclient.util.DebugUtils.isDebugBuild()) {
                throw exception
            }
            return
        }
        initCalled = true
        this.initializer = initializer

        // initialize() returns before doInit() runs. Within this class, only a doInit() that
        // throws leads to onInitComplete, here with INTERNAL_ERROR. Any other outcome must be
        // reported by calling onInitComplete directly.
        launch {
            Log.d(TAG, "Initializing agent: " + getAgentName())
            initStartMillis = TimeUtils.currentTimeMillis()
            try {
                doInit()
            } catch (e: Throwable) {
                val msg = "Failed to initialize agent " + getAgentName()
                crashReporter.leaveBreadcrumb(msg + ", Throwable=" + e.message)
                crashReporter.logHandledException(e)
                Log.e(TAG, e, msg)
                val status: Status = CommonStatus.INTERNAL_ERROR
                // The analytics event carries the status name, the numeric code, the stack trace
                // and the message, tagged with the current game-play session id.
                Logger.logEvent(ErrorOccurred(null, null, ErrorType.drm, ErrorDetails(status.getStatusCode().name, status.getStatusCode().getValue().toString(), true, Log.stackTraceString(e), arrayOf(msg)), NetflixPlatformProvider.gamePlaySessionId))
                // Reporting the failure through onInitComplete releases the initializer and any
                // queued listeners instead of leaving them waiting.
                onInitComplete(status)
            }
        }
    }

    companion object {
        private const val TAG = "nf_agent"
    }

    /** The agent's name, to start its log lines with. */
    fun logPrefix(): String = "[${getAgentName()}]"

    final override fun getPlatformClientContext(): PlatformClientContext {
        return platformClientContext
    }
}
