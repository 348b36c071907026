package com.netflix.mediaclient.util.backoff

/** The retry delays under the name the MSL agent uses. */
typealias BackoffPolicy = com.netflix.mediaclient.util.network.BackoffPolicy
