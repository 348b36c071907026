// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): metadata shared across
// platforms for a game, with its tracking data.
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.TrackingInfo

data class CrossPlatformSharedMetadata(val metadata: String, val trackingInfo: TrackingInfo)
