/* Stand-in for the client-logging library's summary of a measured series (see com.netflix.cl.Logger). */
package com.netflix.cl.model

data class SummaryStatistics(
    val min: Double,
    val max: Double,
    val sumOfSquares: Double?,
    val count: Long,
    val sum: Double
)
