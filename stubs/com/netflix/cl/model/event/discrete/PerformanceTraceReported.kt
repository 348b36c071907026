/* Stand-in for the client-logging library's performance trace events (see com.netflix.cl.Logger). */
package com.netflix.cl.model.event.discrete

import org.json.JSONObject

/** A performance trace in the trace-event JSON form ([data] holds `traceEvents`). */
open class PerformanceTraceReported(val data: JSONObject)

/** The system's performance trace: the trace, the process's CPU time in it (ms) and its length (ms). */
class SystemPerformanceTraceReported(trace: JSONObject, val cpu: Long?, val duration: Long) : PerformanceTraceReported(trace)
