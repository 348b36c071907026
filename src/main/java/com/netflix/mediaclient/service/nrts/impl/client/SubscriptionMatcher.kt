package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.service.nrts.impl.model.SubscriptionItem

/** Pairs the items of a subscribe response with the subscriptions of its request, by position. */
internal object SubscriptionMatcher {
    /** How many pairs there are: the size of the smaller list. */
    fun countSubscriptions(items: List<SubscriptionItem>, subscriptions: List<Subscription>): Int =
        minOf(items.size, subscriptions.size)
}
