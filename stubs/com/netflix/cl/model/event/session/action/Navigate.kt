// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the session of a
// navigation to a view, with the command that started it.
package com.netflix.cl.model.event.session.action

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo

data class Navigate(val view: AppView, val parentView: AppView?, val command: CommandValue?, val trackingInfo: TrackingInfo?)
