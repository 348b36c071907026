package com.netflix.mediaclient.service.deviceauth

/** Device auth as the MSL agent's authentication configuration reads it. */
typealias CompositeMetrics = DeviceAuthApi
