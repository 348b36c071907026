package com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.sampling

import android.os.Trace

/** Marks a named section in the system trace (systrace), so a capture shows up in it. */
object SectionTracer {
    fun trace(name: String) {
        Trace.beginSection(name)
        Trace.endSection()
    }
}
