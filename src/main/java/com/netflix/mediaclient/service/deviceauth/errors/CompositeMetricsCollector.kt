package com.netflix.mediaclient.service.deviceauth.errors

/** A part whose failures device auth's error handling reports: the MSL agent. */
interface CompositeMetricsCollector
