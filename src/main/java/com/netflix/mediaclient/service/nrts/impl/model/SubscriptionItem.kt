package com.netflix.mediaclient.service.nrts.impl.model

import kotlinx.serialization.Serializable

/** One entry of a subscribe response: the id the server gave the subscription at its position, and whether it took. */
@Serializable
data class SubscriptionItem(val id: String? = null, val success: Boolean = false)
