// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): ends an action's session as
// failed, with the reason the server gave.
package com.netflix.cl.model.event.session.action

data class ActionFailed(val action: Any, val reason: String?)
