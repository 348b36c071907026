package com.netflix.games.social.repository

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialContact

// The server's player record and the results as the repositories and ResultMapper read them, under the names they
// call. The record carries no achievement counts, games played or game metrics: those read as none.

internal fun SocialContact.set(): String = label
internal fun SocialContact.CompositeMetrics(): String? = title
internal fun SocialContact.diff(): String? = note
internal fun SocialContact.equals(): Int = relationship.value
internal fun SocialContact.CompositeMetricsCollectorBuilder(): Int? = null
internal fun SocialContact.putMetric(): Int? = null
internal fun SocialContact.setIsValid(): Int? = null
internal fun SocialContact.getMetrics(): Map<String, String>? = null
internal fun SocialContact.getSnapshot(): Map<String, String>? = null

internal fun <T> NetflixResult<T>.getData(): T? = data
