// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the session of a view the
// user navigated to.
package com.netflix.cl.model.event.session

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo

class NavigationLevel(view: AppView, val trackingInfo: TrackingInfo?) : Session(view)
