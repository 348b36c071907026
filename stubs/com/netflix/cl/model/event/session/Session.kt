// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): a session of the client
// log, opened by Logger.startSession (whose id it keeps) and closed by Logger.endSession/failSession.
package com.netflix.cl.model.event.session

import com.netflix.cl.model.AppView

open class Session(val view: AppView) {
    /** The id that Logger.startSession gave this session. */
    var id: Long = 0
}
