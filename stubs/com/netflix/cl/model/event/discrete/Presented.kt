// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): a view was shown.
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo

data class Presented(val view: AppView, val isModal: Boolean, val trackingInfo: TrackingInfo?)
