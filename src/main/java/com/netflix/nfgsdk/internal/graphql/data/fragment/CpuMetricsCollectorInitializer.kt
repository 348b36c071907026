package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class CpuMetricsCollectorInitializer(
    val metric: String,
    val videoSummaryData: VideoSummaryData?,
) : Fragment.Data {
     override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CpuMetricsCollectorInitializer) return false
        if (metric != other.metric) return false
        if (videoSummaryData != other.videoSummaryData) return false

        return true
    }

     /**
      * Hashes the same two fields that equals compares, so equal instances hash equally. A null
      * videoSummaryData adds 0, giving 31 * metric.hashCode().
      */
     override fun hashCode(): Int {
        var result = metric.hashCode()
        result = 31 * result + (videoSummaryData?.hashCode() ?: 0)
        return result
    }

     override fun toString(): String =
        "MovieOrShowEntity(__typename=$metric, videoSummaryData=$videoSummaryData)"
}
