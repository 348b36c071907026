/*
 * Records samples into a PerformanceCaptureData and reads its SummaryStatistics, which is null
 * while no valid sample is held and again after reset. Negative and NaN samples are dropped, and
 * squares add up only while collectSquares is set.
 */
package com.netflix.nfgsdk.internal.qoe.core.capture.data

import com.netflix.cl.model.SummaryStatistics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A performance series: what it counts, and the squares only while they are asked for. */
@RunWith(RobolectricTestRunner::class)
class PerformanceCaptureDataTest {
    @Test
    fun negativeAndNaNSamplesAreSkippedAndSquaresCountOnlyWhileCollected() {
        val data = PerformanceCaptureData("fps")
        data.record(-1.0)
        data.record(Double.NaN)
        assertNull(data.statistics())

        data.record(2.0)
        data.collectSquares = true
        data.record(4.0)
        data.record(1.0)
        // Samples 2, 4 and 1 give min 1, max 4, count 3 and sum 7; the 17 is 16 + 1 only, because
        // 2 was recorded before squares were collected.
        assertEquals(SummaryStatistics(1.0, 4.0, 17.0, 3, 7.0), data.statistics())

        data.reset()
        assertNull(data.statistics())
    }
}
