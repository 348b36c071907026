package com.netflix.mediaclient.util.e

/** The growing retry delays under the name the MSL agent makes them by. */
typealias putMetric = com.netflix.mediaclient.util.network.ExponentialBackoff
