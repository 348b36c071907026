/*
 * Samples device performance metrics through one collector per configured type, treating each
 * navigation level as a capture window. Session start and end callbacks from the Logger post a
 * capture to the config handler. The capture reads the collectors into the shared
 * PerformanceSnapshot and logs the built event only when its first trace event lasts over a
 * second. It then resets the collectors and opens the next window. Foreground and background
 * callbacks start and stop the collectors, and going to the background also turns off
 * captureEnabled until the next level starts. start() must be called before any collector runs,
 * because startCollectors returns early while started is false.
 */
package com.netflix.nfgsdk.internal.qoe.core.performance

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.NetlixAppState
import com.netflix.cl.model.context.PerformanceTrace
import com.netflix.cl.model.event.discrete.PerformanceTraceReported
import com.netflix.cl.model.event.discrete.SystemPerformanceTraceReported
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import com.netflix.cl.util.NavigationLevelCollector
import com.netflix.cl.util.SessionListener
import com.netflix.games.internal.Clock
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogEntry
import com.netflix.mediaclient.LogTag as TaggedLogger
import com.netflix.mediaclient.android.app.AppStateMonitor
import com.netflix.mediaclient.android.app.AppStateTracker
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.nfgsdk.internal.qoe.api.lifecycle.ActivityLifecycleObserver
import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricType
import com.netflix.nfgsdk.internal.qoe.api.metrics.PerformanceMonitor
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.HistogramSource
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.BatteryCollector
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.CpuCollector
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.FpsCollector
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.MetricCollector
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.ProcessMemoryCollector
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.RuntimeMemoryCollector
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.SystemMemoryCollector
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.sampling.ContinuousCollector
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.sampling.PeriodicCollector
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.sampling.SectionTracer
import org.json.JSONObject
import java.util.concurrent.TimeUnit

/**
 * Main controller class for performance metric collection.
 * Uses MetricConfig instances to configure how the metrics are collected.
 */
internal class PerformanceMetricsManager(
        private val context: Context,
        private val platform: NetflixPlatform,
        private var captureEnabled: Boolean,
        private val configs: List<MetricConfig>,
        private val metricsConfig: PerformanceConfig = DefaultPerformanceConfig()
) : PerformanceMonitor, ActivityLifecycleObserver {
    /**
     * Set only by start() and stop(). While it is false, startCollectors does nothing and
     * updateCollectors never restarts a collector, though it can still stop one.
     */
    private var started = false
    // map of metrics associated with each level
    private val viewMetrics = mutableMapOf<AppView, MutableList<MetricType>>()
    // map of metric, collector instance
    private val collectors: Map<MetricType, MetricCollector> = configs.associate { config ->
        for (view in config.views) {
            // Building the collectors map also fills viewMetrics as a side effect, which is why
            // viewMetrics is declared first. Each view named by a config lists that config's type,
            // and updateCollectors stops that collector while the view is current. Example: a CPU
            // config with views [A] gives viewMetrics[A] = [CPU].
            if (viewMetrics[view] == null) {
                viewMetrics[view] = ArrayList()
            }
            viewMetrics[view]?.add(config.type)
        }
        // associate keeps the last pair for a repeated type, so two CPU configs leave only the
        // second one's collector, yet the views of both configs still block CPU.
        when (config.type) {
            MetricType.FPS -> MetricType.FPS to FpsCollector(context, metricsConfig, config.interval, config.options)
            MetricType.CPU -> MetricType.CPU to CpuCollector(metricsConfig, config.interval, config.options)
            MetricType.Battery -> MetricType.Battery to BatteryCollector(context, metricsConfig, config.interval, config.options)
            MetricType.SystemMemory -> MetricType.SystemMemory to SystemMemoryCollector(context, metricsConfig, config.interval, config.options)
            MetricType.RuntimeMemory -> MetricType.RuntimeMemory to RuntimeMemoryCollector(metricsConfig, config.interval, config.options)
            MetricType.ProcessMemory -> MetricType.ProcessMemory to ProcessMemoryCollector(context, metricsConfig, config.interval, config.options)
        }
    }
    // time of the most recent snapshot
    private var lastCaptureTime = Clock.Monotonic.nowNanos()
    // list of metrics excluded from collection for current levels
    private val suppressed = hashSetOf<MetricType>()
    // most recent captured snapshot
    private val snapshot = PerformanceSnapshot()
    /**
     * Logger context id of the current PerformanceTrace. takeSnapshot removes the old context
     * before adding a new one, so this holds at most one at a time.
     */
    private var traceId: Long? = null
    private var currentLevel: NavigationLevel? = null
    private val sessionListener = object : SessionListener {
        // An ended level is captured first. Then the level that NavigationLevelCollector reports
        // becomes current, and collectors switch from the ended view to it. A null current level
        // skips the switch, since updateCollectors requires a new view.
        override fun onEndSession(session: Session, sessionEndedEvt: SessionEnded) {
            if (session is NavigationLevel) {
                capture(session, captureEnabled)
                currentLevel = NavigationLevelCollector.getCurrentNavigationLevel()
                updateCollectors(session.view, currentLevel?.view)
            }
        }

        // The outgoing level is captured before currentLevel moves, so the finished window is
        // attributed to the view it ran under. When nothing was current, the new session stands in
        // and receives that capture itself.
        override fun onStartSession(session: Session) {
            if (session is NavigationLevel) {
                if (currentLevel == null) {
                    currentLevel = session
                }
                capture(currentLevel, captureEnabled)
                // captureEnabled is false after the app went to the background, so the first level
                // started afterward restarts the collectors and re-enables capture.
                // startCollectors runs while the flag is still false, so it skips its own
                // snapshot.
                if (!captureEnabled) {
                    startCollectors()
                    captureEnabled = true
                }
                updateCollectors(currentLevel?.view, session.view)
                currentLevel = session
            }
        }
    }

    private val appStateListener = object : AppStateMonitor.ContextChangeListener {
        // Returning to the foreground restarts collectors, which does nothing until start().
        // captureEnabled stays unchanged until the next level starts.
        override fun onStart(monitor: AppStateMonitor?) {
            startCollectors()
        }

        // Clearing captureEnabled means later captures take a reading from every collector and are
        // tagged as background.
        override fun onStop(monitor: AppStateMonitor?) {
            captureEnabled = false
            stopCollectors()
        }
    }

    init {
        // The registry's activity tracker is cast to AppStateTracker; any other type makes this
        // cast throw during construction.
        AppStateMonitor(platform.agentRegistry.getActivityTracker() as AppStateTracker).addListener(appStateListener)
        NavigationLevelCollector.initListener()
        Logger.addSessionListeners(sessionListener)
        // The starting level comes from the collector. It can still be null, in which case the
        // first started session takes its place.
        if (currentLevel == null) {
            currentLevel = NavigationLevelCollector.getCurrentNavigationLevel()
        }
    }

    // we want collectors to only track when levels allow
    private fun updateCollectors(lastView: AppView?, newView: AppView?) {
        // avoid tracking if no metrics are tied to the views and nothing is suppressed
        if ((viewMetrics.containsKey(lastView) || viewMetrics.containsKey(newView) || suppressed.isNotEmpty()) && newView != null) {
            // A collector is blocked when the new view lists its type or when it is suppressed.
            // Blocked running collectors stop, and unblocked stopped ones start. Example with
            // viewMetrics[A] = [CPU]: moving from B to A stops CPU, and moving from A to B
            // restarts it if started is true. Moving from B to C, with neither view listed and
            // suppressed empty, skips the loop entirely.
            for ((_, collector) in collectors) {
                // if current not in active block list
                if (collector.isUpdating() &&
                        (viewMetrics[newView]?.contains(collector.getType()) == true
                                || suppressed.contains(collector.getType()))) {
                    collector.stopCollect()
                }
                if (started && !collector.isUpdating() &&
                        !(viewMetrics[newView]?.contains(collector.getType()) == true
                                || suppressed.contains(collector.getType()))) {
                    collector.startCollect()
                }
            }
        }
    }

    private fun capture(lastView: NavigationLevel?, foreground: Boolean) {
        // The work runs later on the handler's thread, in order with other posted captures.
        // foreground is the captureEnabled value at the time of posting.
        metricsConfig.handler.post {
            // snap and snapshot are the same object; it is filled here and read back by buildEvent
            // below.
            val snap = snapshot
            if (!TextUtils.equals("robolectric", Build.FINGERPRINT)) {
                SectionTracer.trace("PerformanceCapture")
            }

            // log if at least one metric succeeds
            var hasCapture = false
            // skip readings taken less than a second after the last snapshot
            if (Clock.Monotonic.nowNanos() - lastCaptureTime < oneSecondNanos) {
                // Inside the one-second window nothing is recorded and hasCapture stays false. The
                // collectors are still reset and a new snapshot begins below, which restarts the
                // timer. Example: a capture 0.4 s after the last snapshot is discarded.
                resetCollectors()
            } else {
                val messages = JSONObject()
                collectors.forEach { (_, collector) ->
                    // check if we can take a reading for the collector
                    if (!foreground || collector is ContinuousCollector) {
                        // In the foreground only continuous collectors take a reading on demand,
                        // and periodic ones contribute what they sampled on their interval. In the
                        // background every collector takes a reading now.
                        collector.takeReading()
                    }

                    // capture metrics
                    if (collector.hasReading()) {
                        // Any collector with a reading marks the capture as present. Extra data
                        // from all collectors merges into one JSONObject, so a later collector's
                        // value replaces an earlier one with the same key.
                        hasCapture = true
                        // update summary and aggregate data
                        collector.getSummaryStatistics().forEach { (key, metric) ->
                            if (metric != null) {
                                // Null summary values and null histograms are skipped rather than
                                // added.
                                snap.addSummary("performanceCapture", key, metric)
                            }
                        }
                        if (collector is HistogramSource) {
                            collector.getHistograms().forEach { (key, histogram) ->
                                if (histogram != null) {
                                    snap.addHistogram("performanceCapture", key, histogram)
                                }
                            }
                        }
                        // capture any additional message data
                        collector.getExtraData()?.let { cache ->
                            cache.keys().forEach { key ->
                                messages.put(key, cache.get(key))
                            }
                        }
                    }
                }

                // Capture info is written only when some collector had a reading. It is tagged
                // foreground or background from the posted flag and carries the level's view,
                // which may be null.
                if (hasCapture) {
                    // publish any captured metrics
                    snap.addCaptureInfo(
                            "performanceCapture",
                            if (foreground) NetlixAppState.foreground else NetlixAppState.background,
                            lastView?.view,
                            messages
                    )
                }
            }

            if (hasCapture) {
                // report the trace only if it ran long
                val event = snapshot.buildEvent(TraceFactory())
                // Example: a first trace event with dur 1,500,000 µs is logged, while one at
                // exactly 1,000,000 µs is not.
                if (isPerformanceTraceLong(event)) {
                    Logger.logEvent(event)
                }
            }

            // A reset and a fresh snapshot always follow, so each capture closes one window and
            // opens the next.
            resetCollectors()
            takeSnapshot()
        }
    }

    fun startCollectors() {
        // Nothing starts before start(). When capture is on, a new window begins before the
        // collectors resume.
        if (!started) {
            return
        }
        if (captureEnabled) {
            takeSnapshot()
        }
        for ((_, collector) in collectors) {
            // Only the suppressed set is checked here. View block lists are applied by
            // updateCollectors at the next level change.
            if (!suppressed.contains(collector.getType())) {
                collector.startCollect()
            }
        }
    }

    fun stopCollectors() {
        for ((_, collector) in collectors) {
            collector.stopCollect()
        }
    }

    private fun takeSnapshot() {
        // The one-second check in capture measures from this timestamp.
        lastCaptureTime = Clock.Monotonic.nowNanos()
        snapshot.clear()
        snapshot.beginCapture("performanceCapture")
        traceId?.let { Logger.removeContext(it) }
        traceId = Logger.addContext(PerformanceTrace())
    }

    private fun resetCollectors() {
        for ((_, collector) in collectors) {
            collector.reset()
            // After a reset, periodic collectors that are still running take a reading at once,
            // while stopped ones stay empty.
            if (collector is PeriodicCollector) {
                if (collector.isUpdating()) {
                    collector.takeReading()
                }
            }
        }
    }

    override fun start() {
        started = true
        startCollectors()
    }

    /**
     * started is cleared before stopping, so later level changes and foreground callbacks cannot
     * restart the collectors.
     */
    override fun stop() {
        started = false
        stopCollectors()
    }

    companion object : TaggedLogger("PerformanceMetricsManager") {
        /**
         * oneSecondNanos bounds the gap between snapshots, and oneSecondMicros is compared against
         * the dur values of trace events.
         */
        private val oneSecondNanos = TimeUnit.SECONDS.toNanos(1)
        private val oneSecondMicros = TimeUnit.SECONDS.toMicros(1)
        /**
         * Sampling intervals are in milliseconds: 300000 for process memory, 60000 for battery and
         * system memory, and 10000 for CPU, FPS and runtime memory.
         */
        private val processMemoryInterval = TimeUnit.MILLISECONDS.convert(
                5, TimeUnit.MINUTES)
        private val batteryInterval = TimeUnit.MILLISECONDS.convert(
                1, TimeUnit.MINUTES)
        private val systemMemoryInterval = TimeUnit.MILLISECONDS.convert(
                1, TimeUnit.MINUTES)
        private val cpuInterval = TimeUnit.MILLISECONDS.convert(
                10, TimeUnit.SECONDS)
        private val fpsInterval = TimeUnit.MILLISECONDS.convert(
                10, TimeUnit.SECONDS)
        private val runtimeMemoryInterval = TimeUnit.MILLISECONDS.convert(
                10, TimeUnit.SECONDS)

        /**
         * These default configs name no views, so no navigation level blocks these metrics.
         */
        val memoryConfigs = listOf(
                MetricConfig(MetricType.RuntimeMemory, listOf(), runtimeMemoryInterval),
                MetricConfig(MetricType.ProcessMemory, listOf(), processMemoryInterval),
                MetricConfig(MetricType.SystemMemory, listOf(), systemMemoryInterval)
        )
        val batteryConfig = MetricConfig(MetricType.Battery, listOf(), batteryInterval)
        val cpuConfig = MetricConfig(MetricType.CPU, listOf(), cpuInterval)
        val fpsConfig = MetricConfig(MetricType.FPS, listOf(), fpsInterval)

        /** The metrics that the QoE manager samples, from the first to the supplemental ones. */
        fun primaryMetric() = cpuConfig

        /**
         * Like primaryMetric, these return the shared companion instances.
         */
        fun secondaryMetric() = batteryConfig

        fun tertiaryMetric() = fpsConfig

        fun supplementalMetrics() = memoryConfigs

        /**
         * Reads dur from the first entry of the traceEvents array and compares it with one second
         * in microseconds. A missing key, an empty array or a non-object entry throws. The error
         * is then logged, using logTag when the entry has no tag of its own, and the result is
         * false.
         */
        private fun isPerformanceTraceLong(trace: PerformanceTraceReported): Boolean {
            try {
                val json = trace.data
                val traceEvents = json.getJSONArray("traceEvents")
                val worst = traceEvents.get(0) as JSONObject
                return worst.getLong("dur") > oneSecondMicros
            } catch (ex: Exception) {
                val logEntry = LogEntry()
                logEntry.setMessage("Error checking if we should endSystemPerformanceTrace")
                logEntry.setThrowable(ex)
                val tag = logEntry.getTag() ?: logTag
                when {
                    logEntry.getThrowable() != null -> {
                        val throwable = logEntry.getThrowable()!!
                        Log.logThrowable(tag, throwable, logEntry.getMessage())
                    }
                    logEntry.getMessage() != null -> Log.logMessage(tag, logEntry.getMessage()!!)
                }
            }
            return false
        }
    }

    /**
     * Lets PerformanceSnapshot build its event as a SystemPerformanceTraceReported from the trace
     * JSON, the optional CPU value and the duration.
     */
    class TraceFactory : PerformanceSnapshot.EventFactory {
        override fun create(trace: JSONObject, cpu: Long?, duration: Long): SystemPerformanceTraceReported {
            return SystemPerformanceTraceReported(trace, cpu, duration)
        }
    }
}
