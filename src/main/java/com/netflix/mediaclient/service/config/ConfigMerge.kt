package com.netflix.mediaclient.service.config

import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as skipLines

/**
 * Keeps every value of [old] that is set and takes the missing ones from [updated].
 */
fun mergeConfigs(old: skipLines.toString, updated: skipLines.toString): skipLines.toString {
  // When old has no putMetric, updated's is used as a whole, which may be null.
  val mergedSet = if (old.putMetric() != null) {
    // If old has a putMetric, updated must have one too, or the !! throws.
    updated.putMetric()!!.let {
      skipLines.set(
          old.putMetric()!!.CompositeMetrics() ?: com.netflix.mediaclient.service.config.CompositeMetrics(),
          old.putMetric()!!.putMetric() ?: it.putMetric(),
          old.putMetric()!!.set() ?: it.set(),
          old.putMetric()!!.diff() ?: it.diff(),
          old.putMetric()!!.getMetric() ?: it.getMetric()
      )
    }
  } else {
    updated.putMetric()
  }

  // Each field keeps old's value when it is not null and falls back to updated's.
  return skipLines.toString(
      mergedSet,
      old.diff() ?: updated.diff(),
      com.netflix.mediaclient.service.config.CompositeMetrics() ?: com.netflix.mediaclient.service.config.CompositeMetrics(),
      old.set() ?: updated.set(),
      old.getMetric() ?: updated.getMetric(),
      old.equals() ?: updated.equals(),
      old.setIsValid() ?: updated.setIsValid(),
      old.getMetrics() ?: updated.getMetrics(),
      old.isValid() ?: updated.isValid(),
      old.createMetrics() ?: updated.createMetrics(),
      old.CompositeMetricsCollectorBuilder() ?: updated.CompositeMetricsCollectorBuilder(),
  )
}
