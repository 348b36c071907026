// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the session of the profile
// that was activated.
package com.netflix.cl.model.event.session

data class ProfileGuid(val profileGuid: String?)
