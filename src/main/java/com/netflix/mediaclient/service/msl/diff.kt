package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.service.deviceauth.metrics.CompositeMetricsCollector
import java.nio.ByteBuffer

class diff : com.netflix.mediaclient.service.diff(), CompositeMetricsCollector, putMetric {

    companion object {

        @JvmField
        var metricsKey: Int = -1275506643
        @JvmField
        var snapshotKey: Int = 1644272001
        private var decodedChars: CharArray? = null
        private var cpuFrequencyKey: Long = 0L

        // Reads the packed ISO-8859-1 bytes back as UTF-16 chars into the shared table
        @JvmStatic
        fun initDecodedTable() {
            val decoded = CharArray(0xa46)
            ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(decoded, 0, 0xa46)
            decodedChars = decoded
            cpuFrequencyKey = 6157190465210457298L
        }
    }
}
