package com.netflix.nfgsdk.internal.qoe.core.performance

import android.os.Handler
import android.os.HandlerThread

/** Where the performance capture runs: [handler]'s thread takes the readings and builds the traces. */
interface PerformanceConfig {
    val handler: Handler
}

/** The capture on a thread of its own. */
class DefaultPerformanceConfig : PerformanceConfig {
    override val handler: Handler by lazy { Handler(HandlerThread("nf_qoe_capture").apply { start() }.looper) }
}
