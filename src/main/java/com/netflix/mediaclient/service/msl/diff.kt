package com.netflix.mediaclient.service.msl

import android.os.Handler
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.metrics.CompositeMetricsCollector
import java.nio.ByteBuffer

class diff() : com.netflix.mediaclient.service.diff(), CompositeMetricsCollector,
    com.netflix.mediaclient.service.deviceauth.e.CompositeMetricsCollector, putMetric {

    /**
     * Read before assignment, this throws UninitializedPropertyAccessException; set catches it as
     * an Exception and returns null, while setIsValid lets it propagate.
     */
    private lateinit var SystemMetricsLogger: com.netflix.msl.client.equals
    private val SystemMetrics: Handler

    /**
     * Returns the result of SystemMetricsLogger.CompositeMetrics for p0, or null if that call
     * throws any Exception. The failure is logged with p0 and reported through set with a Status
     * before returning.
     */
    override fun set(p0: ByteArray): ByteArray? {
        val entryStep = getProcessorCountFromProc + 65
        // Both counters stay within 0..127 because each update is taken modulo 128 from
        // non-negative values.
        getTotalCores = entryStep % 128
        var result: ByteArray? = null
        try {
            result = SystemMetricsLogger.CompositeMetrics(p0)
        } catch (e: Exception) {
            val os = arrayOf<Any?>(e)
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val tagOut = arrayOfNulls<Any>(1)
            decodeString(
                11 - TextUtils.lastIndexOf("", '0', 0),
                8 - ((Process.getThreadPriority(0) + 20) shr 6),
                (15600 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                tagOut
            )
            val tag = (tagOut[0] as String).intern()
            val builder = StringBuilder()
            val complexToFloat = TypedValue.complexToFloat(0)
            val messageOut = arrayOfNulls<Any>(1)
            decodeString(
                15 - (if (complexToFloat > 0.0F) 1 else if (complexToFloat == 0.0F) 0 else -1),
                2485 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                (32602 - TextUtils.getOffsetAfter("", 0)).toChar(),
                messageOut
            )
            Log.set(tag, builder.append((messageOut[0] as String).intern()).append(p0).toString(), *os)
            set(com.netflix.mediaclient.android.app.putMetric.Utilities as Status, SystemMetrics().getSnapshot(), e)
        }
        val exitStep = getProcessorCountFromProc + 99
        getTotalCores = exitStep % 128
        return result
    }

    override fun setIsValid(): com.netflix.msl.isValid {
        val entryStep = getTotalCores + 37
        getProcessorCountFromProc = entryStep % 128
        return SystemMetricsLogger.getSnapshot()
    }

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

        @JvmField
        var CompositeMetricsCollector: Int = -1275506643
        private var getProcessorCountFromProc: Int = 1
        private var getTotalCores: Int = 0

        private fun putMetric(): com.netflix.mediaclient.util.e.putMetric {
            return com.netflix.mediaclient.util.e.putMetric(1000, 0.5, 2.0, 60000, 900000)
        }
    }
}
