/* STAND-IN for the client-logging library's session ends (see com.netflix.cl.Logger): a session ended or cancelled. */
package com.netflix.cl.model.event.session

data class SessionEnded(val session: Session)

data class SessionCanceled(val session: Session)
