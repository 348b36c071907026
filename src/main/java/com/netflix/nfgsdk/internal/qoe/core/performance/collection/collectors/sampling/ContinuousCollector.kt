package com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.sampling

import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricType
import com.netflix.nfgsdk.internal.qoe.core.performance.collection.collectors.MetricCollector

/** A collector whose readings arrive on their own while it is updating, so a capture can read it at any time. */
abstract class ContinuousCollector(type: MetricType, options: Map<String, Any>) : MetricCollector(type, options)
