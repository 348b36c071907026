package com.netflix.nfgsdk.internal.qoe.api

import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery

/**
 * The percentage of sessions in which each QoE part runs, from the SDK config's app-QoE settings: the navigation
 * tracking, the reporter (network), and the metrics (CPU, battery and FPS, then memory); without settings, none.
 */
class QoeSamplingConfig(private val config: NgpSdkConfigQuery.SamplingConfig?) {
    fun navigationSamplingPercentage(): Int = config?.navigationLevelTrackingSamplePercentage ?: 0

    fun reporterSamplingPercentage(): Int = config?.networkPerfTrackingSamplePercentage ?: 0

    fun primaryMetricSamplingPercentage(): Int = config?.cpuTrackingSamplePercentage ?: 0

    fun secondaryMetricSamplingPercentage(): Int = config?.batteryTrackingSamplePercentage ?: 0

    fun tertiaryMetricSamplingPercentage(): Int = config?.fpsPerfTrackingSamplePercentage ?: 0

    fun supplementalMetricsSamplingPercentage(): Int = config?.memoryTrackingSamplePercentage ?: 0
}
