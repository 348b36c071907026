package com.netflix.mediaclient.util

/** String helpers of the log and message code. */
object CpuFrequencyMetricsCollectorInitializer1 {
    /** The message with its %-placeholders filled from [args]. */
    @JvmStatic
    fun getMetric(format: String, vararg args: Any?): String = String.format(format, *args)

    /** Whether [text] is null or empty. */
    @JvmStatic
    fun putMetric(text: String?): Boolean = text.isNullOrEmpty()
}
