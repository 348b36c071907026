package com.netflix.mediaclient

import android.content.Intent
import com.netflix.mediaclient.util.CpuFrequencyMetricsCollectorInitializer1
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import kotlin.math.min

/**
 * Every method returns the platform result when enabled and 0 when disabled, so callers can't tell
 * "disabled" from "nothing written" by the return value alone.
 */
object Log {
    /**
     * Only disable() writes this, so once logging is off nothing in this object turns it back on.
     */
    private var enabled = true

    /**
     * Send a [android.util.Log.VERBOSE] log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun v(tag: String?, msg: String): Int {
        return if (enabled) {
            android.util.Log.v(tag, msg)
        } else 0
    }

    /**
     * Send a [android.util.Log.VERBOSE] log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun v(tag: String?, msg: String, vararg args: Any?): Int {
        // getMetric runs before the enabled check, so it is called with the arguments even when
        // logging is disabled.
        val msgFormatted = CpuFrequencyMetricsCollectorInitializer1.getMetric(msg, *args)
        return if (enabled) {
            android.util.Log.v(tag, msgFormatted)
        } else 0
    }

    /**
     * Send a [android.util.Log.VERBOSE] log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    @JvmStatic
    fun v(tag: String?, tr: Throwable, msg: String?): Int {
        return if (enabled) {
            android.util.Log.v(tag, msg, tr)
        } else 0
    }

    /**
     * Send a [android.util.Log.DEBUG] log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    /** A message written to the log at debug level. */
    fun write(tag: String?, msg: String): Int = d(tag, msg)

    fun d(tag: String?, msg: String): Int {
        return if (enabled) {
            android.util.Log.d(tag, msg)
        } else 0
    }

    /**
     * Send a [android.util.Log.DEBUG] log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun d(tag: String?, msg: String, vararg args: Any?): Int {
        // As in v(), getMetric runs whether or not logging is enabled.
        val msgFormatted = CpuFrequencyMetricsCollectorInitializer1.getMetric(msg, *args)
        return if (enabled) {
            android.util.Log.d(tag, msgFormatted)
        } else 0
    }

    /**
     * Send a [android.util.Log.DEBUG] log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    @JvmStatic
    fun d(tag: String?, tr: Throwable, msg: String?): Int {
        return if (enabled) {
            android.util.Log.d(tag, msg, tr)
        } else 0
    }

    /**
     * Send an [android.util.Log.INFO] log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun i(tag: String?, msg: String): Int {
        return if (enabled) {
            android.util.Log.i(tag, msg)
        } else 0
    }

    /**
     * Send an [android.util.Log.INFO] log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun i(tag: String?, msg: String, vararg args: Any?): Int {
        // As in v(), getMetric runs whether or not logging is enabled.
        val msgFormatted = CpuFrequencyMetricsCollectorInitializer1.getMetric(msg, *args)
        return if (enabled) {
            android.util.Log.i(tag, msgFormatted)
        } else 0
    }

    /**
     * Send a [android.util.Log.INFO] log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    @JvmStatic
    fun i(tag: String?, tr: Throwable, msg: String?): Int {
        return if (enabled) {
            android.util.Log.i(tag, msg, tr)
        } else 0
    }

    /**
     * Send a [android.util.Log.WARN] log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun w(tag: String?, msg: String): Int {
        return if (enabled) {
            android.util.Log.w(tag, msg)
        } else 0
    }

    /**
     * Send a [android.util.Log.WARN] log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     */
    @JvmStatic
    fun w(tag: String?, msg: String, vararg args: Any?): Int {
        // As in v(), getMetric runs whether or not logging is enabled.
        val msgFormatted = CpuFrequencyMetricsCollectorInitializer1.getMetric(msg, *args)
        return if (enabled) {
            android.util.Log.w(tag, msgFormatted)
        } else 0
    }

    /**
     * Send a [android.util.Log.WARN] log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    @JvmStatic
    fun w(tag: String?, tr: Throwable, msg: String?): Int {
        return if (enabled) {
            android.util.Log.w(tag, msg, tr)
        } else 0
    }

    /**
     * Send an [android.util.Log.ERROR] log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    /** Logs a [LogEntry]'s throwable with its message, as an error. */
    @JvmStatic
    fun logThrowable(tag: String?, tr: Throwable, msg: String?): Int = e(tag, tr, msg)

    /** Logs a [LogEntry]'s message, as an error. */
    @JvmStatic
    fun logMessage(tag: String?, msg: String): Int = e(tag, msg)

    @JvmStatic
    fun e(tag: String?, msg: String): Int {
        return if (enabled) {
            android.util.Log.e(tag, msg)
        } else 0
    }

    /**
     * Send an [android.util.Log.ERROR] log message.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun e(tag: String?, msg: String, vararg args: Any?): Int {
        // As in v(), getMetric runs whether or not logging is enabled.
        val msgFormatted = CpuFrequencyMetricsCollectorInitializer1.getMetric(msg, *args)
        return if (enabled) {
            android.util.Log.e(tag, msgFormatted)
        } else 0
    }

    /**
     * Send an [android.util.Log.ERROR] log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    @JvmStatic
    fun e(tag: String?, tr: Throwable, msg: String?): Int {
        return if (enabled) {
            android.util.Log.e(tag, msg, tr)
        } else 0
    }

    /**
     * Send an [android.util.Log.ERROR] log message and log the exception.
     * @param tag Used to identify the source of a log message.  It usually identifies
     * the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr An exception to log
     */
    @JvmStatic
    fun e(tag: String?, tr: Throwable, msg: String, vararg args: Any?): Int {
        // Only this error overload both runs getMetric on the arguments and attaches the
        // throwable.
        val msgFormatted = CpuFrequencyMetricsCollectorInitializer1.getMetric(msg, *args)
        return if (enabled) {
            android.util.Log.e(tag, msgFormatted, tr)
        } else 0
    }

    @JvmStatic
    fun logException(tag: String?, e: Exception) {
        // The spread empty array selects the vararg overload instead of e(tag, tr, msg); a null
        // message is written as "Exception msg: null".
        e(tag, e, "Exception msg: ${e.message}", *emptyArray<Any>())
    }

    @JvmStatic
    fun stackTraceString(tr: Throwable?): String {
        var ret = ""
        // A null throwable yields an empty string; a 6000-character trace is cut to its first 4000
        // characters, and a 300-character trace is returned whole.
        if (tr != null) {
            // Limit the trace to 4000 characters
            ret = android.util.Log.getStackTraceString(tr).substring(
                0, min(
                    4000,
                    android.util.Log.getStackTraceString(tr).length
                )
            )
        }
        return ret
    }

    @JvmStatic
    fun disable() {
        enabled = false
    }

    @JvmStatic
    fun isEnabled() = enabled

    @JvmStatic
    fun splitAndLog(tag: String?, text: String?) {
        // Chunk size matches the 4000-character cap used in stackTraceString.
        val maxLength = 4000
        if (text == null) {
            return
        }
        // Split by maxLength; the chunks are not written out
        val n = text.length / maxLength + 1
        for (i in 0 until n) {
            val chunk = if (i * maxLength + maxLength < text.length) {
                text.substring(i * maxLength, (i + 1) * maxLength)
            } else {
                text.substring(i * maxLength)
            }
        }
    }

    @JvmStatic
    fun logIntent(tag: String?, msg: String, intent: Intent) {
        // The details are built but not written out
        val details = intentDetails(intent)
    }

    /**
     * Builds a multi-line summary; each missing field becomes "n/a" rather than the text "null",
     * except action and the raw uri, which are printed as they are.
     */
    private fun intentDetails(intent: Intent): String {
        var decoded: String
        val notAvailable = "n/a"

        // A malformed percent escape makes URLDecoder.decode throw IllegalArgumentException, which
        // is caught like UnsupportedEncodingException. A '+' in the data string decodes to a space.
        decoded = try {
            if (intent.dataString == null)
                notAvailable
            else
                URLDecoder.decode(intent.dataString, "utf-8")
        } catch (ex: UnsupportedEncodingException) {
            "UnsupportedEncodingException: " + intent.dataString
        } catch (ex: IllegalArgumentException) {
            "IllegalArgumentException: " + intent.dataString
        }

        // A null category set prints as "n/a", while an empty set prints as "[]".
        val categories = if (intent.categories == null) notAvailable else intent.categories.toString()
        // Bundle.toString() is used as is, so how much of the extras shows depends on the
        // platform's Bundle formatting.
        val extras = if (intent.extras != null) intent.extras.toString() else notAvailable
        // trimIndent removes the shared leading indentation and the blank first and last lines, so
        // "Intent" starts at column zero.
        return """
            Intent
                action: ${intent.action}
                uri: ${intent.dataString}
                decodedUri: $decoded
                categories: $categories
                extras: $extras
        """.trimIndent()
    }
}
