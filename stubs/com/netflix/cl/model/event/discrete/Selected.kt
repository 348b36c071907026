// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): a control was selected.
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo

data class Selected(val view: AppView, val parentView: AppView?, val command: CommandValue, val trackingInfo: TrackingInfo?)
