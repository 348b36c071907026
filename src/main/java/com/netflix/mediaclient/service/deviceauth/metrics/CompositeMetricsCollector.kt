package com.netflix.mediaclient.service.deviceauth.metrics

/** A part whose work device auth's metrics count: the MSL agent. */
interface CompositeMetricsCollector
