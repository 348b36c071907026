/*
 * A serializable subscription message that wraps a payload, with category defaulting to "nrts" and
 * type to "subscribe".
 */
package com.netflix.mediaclient.service.nrts.impl.client

import com.netflix.mediaclient.service.nrts.impl.client.Payload as SubscriptionPayload
import kotlinx.serialization.Serializable

@Serializable
internal data class SubscriptionRequest(
  var payload: SubscriptionPayload,
  var category: String = "nrts",
  var type: String = "subscribe"
)
