/* STAND-IN for the client-logging library's session end (see com.netflix.cl.Logger): a session cancelled. */
package com.netflix.cl.model.event.session

data class SessionCanceled(val session: Session)
