package com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricType
import com.netflix.nfgsdk.internal.qoe.core.performance.PerformanceConfig
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.HistogramSource
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.sampling.ContinuousCollector
import org.json.JSONObject

/**
 * Frames per second from the main thread's frame callbacks while updating: each frame's time (ms) and rate, and a
 * histogram of the frame times in buckets of 8 ms (the last, 64, holds the longer ones).
 */
class FpsCollector(
    context: Context,
    config: PerformanceConfig,
    interval: Long,
    options: Map<String, Any>,
) : ContinuousCollector(MetricType.FPS, options), HistogramSource, Choreographer.FrameCallback {
    private val main = Handler(Looper.getMainLooper())
    private var lastFrameNanos = 0L
    private val buckets = sortedMapOf<Int, Int>()

    override fun startCollect() {
        if (!isUpdating()) main.post { lastFrameNanos = 0L; Choreographer.getInstance().postFrameCallback(this) }
        super.startCollect()
    }

    override fun stopCollect() {
        main.post { Choreographer.getInstance().removeFrameCallback(this) }
        super.stopCollect()
    }

    override fun doFrame(frameTimeNanos: Long) {
        if (lastFrameNanos > 0 && frameTimeNanos > lastFrameNanos) {
            val millis = (frameTimeNanos - lastFrameNanos) / 1_000_000.0
            record("frameTime", millis)
            record("fps", 1000.0 / millis)
            synchronized(this) { buckets.merge(minOf(millis.toInt() / 8 * 8, 64), 1, Int::plus) }
        }
        lastFrameNanos = frameTimeNanos
        if (isUpdating()) Choreographer.getInstance().postFrameCallback(this)
    }

    /** The frames come on their own; a capture reads what they recorded. */
    override fun read() {}

    @Synchronized
    override fun getHistograms(): Map<String, JSONObject?> =
        mapOf("frameTime" to buckets.takeIf { it.isNotEmpty() }?.let { JSONObject(it.mapKeys { (k, _) -> k.toString() }) })

    @Synchronized
    override fun reset() {
        super.reset()
        buckets.clear()
    }
}
