// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the session of
// rendering one navigation level. Its caller sets only the sixth value (false); no file says what the
// others hold, so they are kept as given.
package com.netflix.cl.model.event.session.action

class RenderNavigationLevel(vararg val values: Any?) {
    override fun toString() = "RenderNavigationLevel(${values.joinToString()})"
}
