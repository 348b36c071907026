package com.netflix.games

/** The items that are there, without the nulls. */
fun <T> diff(items: List<T?>): List<T> = items.filterNotNull()

/** The items, to be gathered into another collection. */
fun <T> CompositeMetrics(items: List<T>): Iterable<T> = items.asIterable()
