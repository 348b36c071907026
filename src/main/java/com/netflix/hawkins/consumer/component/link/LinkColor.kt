package com.netflix.hawkins.consumer.component.link

import com.netflix.hawkins.consumer.component.textlink.Emphasis
import com.netflix.hawkins.consumer.component.textlink.toMetric
import com.netflix.hawkins.consumer.tokens.Metric

/** The markdown's name for the text link [Emphasis]. */
typealias LinkColor = Emphasis

fun colorToken(linkColor: LinkColor): Metric.ColorToken = linkColor.toMetric()
