package com.netflix.games.discovery.models

import com.netflix.depp.impl.pinot.tracking.EntityTrackingInfo

/** The tracking info of a game on a discovery page. */
typealias GameTrackingInfo = EntityTrackingInfo
