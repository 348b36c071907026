package com.netflix.nfgsdk.internal.qoe.core.performance

import android.os.Process
import android.os.SystemClock
import com.netflix.cl.model.AppView
import com.netflix.cl.model.NetlixAppState
import com.netflix.cl.model.SummaryStatistics
import com.netflix.cl.model.event.discrete.PerformanceTraceReported
import org.json.JSONArray
import org.json.JSONObject

/**
 * One measurement window of the performance capture, as a trace event per capture name: from [beginCapture] it
 * gathers the collectors' summaries and histograms and the capture's app state, view and messages;
 * [buildEvent] turns it into a trace (`traceEvents`, each with its start `ts` and length `dur` in microseconds).
 */
class PerformanceSnapshot {
    /** Makes the client-log event of a trace: the trace JSON, the CPU time (ms) and the window's length (ms). */
    interface EventFactory {
        fun create(trace: JSONObject, cpu: Long?, duration: Long): PerformanceTraceReported
    }

    private val captures = linkedMapOf<String, JSONObject>()
    private var startMillis = SystemClock.elapsedRealtime()
    private var startCpu = Process.getElapsedCpuTime()

    fun clear() = captures.clear()

    fun beginCapture(name: String) {
        startMillis = SystemClock.elapsedRealtime()
        startCpu = Process.getElapsedCpuTime()
        capture(name)
    }

    private fun capture(name: String) = captures.getOrPut(name) { JSONObject().put("summaries", JSONObject()).put("histograms", JSONObject()) }

    fun addSummary(name: String, key: String, statistics: SummaryStatistics) {
        capture(name).getJSONObject("summaries").put(key, JSONObject().put("min", statistics.min).put("max", statistics.max)
            .put("count", statistics.count).put("sum", statistics.sum).put("sumOfSquares", statistics.sumOfSquares))
    }

    fun addHistogram(name: String, key: String, histogram: JSONObject) {
        capture(name).getJSONObject("histograms").put(key, histogram)
    }

    fun addCaptureInfo(name: String, appState: NetlixAppState, view: AppView?, messages: JSONObject) {
        capture(name).put("appState", appState.name).put("view", view?.name).put("messages", messages)
    }

    fun buildEvent(factory: EventFactory): PerformanceTraceReported {
        val duration = SystemClock.elapsedRealtime() - startMillis
        val events = JSONArray()
        captures.forEach { (name, args) ->
            events.put(JSONObject().put("name", name).put("ph", "X").put("ts", startMillis * 1000).put("dur", duration * 1000).put("args", args))
        }
        return factory.create(JSONObject().put("traceEvents", events), Process.getElapsedCpuTime() - startCpu, duration)
    }
}
