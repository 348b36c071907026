/*
 * Accumulates count, sum, min, max and optionally the sum of squares of non-negative samples, and
 * returns them as a SummaryStatistics snapshot. record feeds values in, statistics reads them
 * without clearing, and reset returns everything to the empty state.
 */
package com.netflix.nfgsdk.internal.qoe.core.capture.data

import com.netflix.cl.model.SummaryStatistics
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class PerformanceCaptureData(
    var name: String,
    var collectSquares: Boolean = false
) : CaptureData {
    companion object : com.netflix.mediaclient.Logger("PerformanceCaptureData") {
        private val symbols = DecimalFormatSymbols(Locale.US)
        private val df = DecimalFormat("#.##", symbols)
    }

    private var sum: Double = 0.0
    private var sumSquares: Double = 0.0
    private var count: Long = 0
    private var min: Double
    private var max: Double

    init {
        // These extremes make the first recorded sample replace both min and max.
        min = Double.MAX_VALUE
        max = -Double.MAX_VALUE
    }

    val hasSamples: Boolean
        get() = count > 0

    fun statistics(): SummaryStatistics? {
        if (count > 0) {
            // For example, recording 2.0 then 3.0 gives count 2, sum 5, min 2, max 3 and, with
            // collectSquares, squares 13.
            return SummaryStatistics(min, max, if (collectSquares) sumSquares else null, count, sum)
        }
        return null
    }

    // Negative and NaN values are ignored.
    fun record(value: Double) {
        // Written as a negated comparison so NaN, for which every comparison is false, is also
        // rejected.
        if (!(value >= 0.0)) {
            return
        }
        count++
        sum += value
        if (collectSquares) {
            sumSquares += value * value
        }
        if (value < min) {
            min = value
        }
        if (value > max) {
            max = value
        }
    }

    fun reset() {
        sum = 0.0
        sumSquares = 0.0
        count = 0
        // Same sentinels as init, so the next sample sets both bounds again.
        min = Double.MAX_VALUE
        max = -Double.MAX_VALUE
    }
}
