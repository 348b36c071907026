package com.netflix.nfgsdk.internal.qoe.api.metrics

/** What a performance collector measures. */
enum class MetricType {
    FPS,
    CPU,
    Battery,
    SystemMemory,
    RuntimeMemory,
    ProcessMemory,
}
