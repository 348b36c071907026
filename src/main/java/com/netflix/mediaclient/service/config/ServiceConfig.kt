package com.netflix.mediaclient.service.config

import com.netflix.mediaclient.service.Agent

/** The service's configuration as the screens find it in the agent registry (the profiles gate). */
interface ServiceConfig : Agent {
    /** The collector of a screen's interaction metrics that the configuration asks for, or null when it asks for none. */
    fun addMetricsCollector(): MetricsCollector?

    /** Collects the metrics of the screen that asked for it. */
    interface MetricsCollector {
        fun collect()
    }
}
