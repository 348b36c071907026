package com.netflix.nfgsdk.internal.qoe.api.capture

import com.netflix.nfgsdk.internal.qoe.api.metrics.MetricType

/** What a capture item captures: one of the performance metrics. */
typealias CaptureType = MetricType
