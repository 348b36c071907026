package com.netflix.hawkins.consumer.tokens

/** Text styles of the social rows: [getMetric.set] is a row's single line of body text. */
object putMetric {
    object getMetric {
        val set = Typography.Style.Body
    }
}
