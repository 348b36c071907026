package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.service.deviceauth.CompositeMetrics

/** The MSL client's authentication configuration: device auth, whose ESN and DRM session it authenticates with. */
class MslAuthConfig(val deviceAuth: CompositeMetrics) : com.netflix.msl.client.c.getMetrics
