// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): ends a ValidateInput session
// whose input was refused, with the reason.
package com.netflix.cl.model.event.session

import com.netflix.cl.model.event.session.action.ValidateInput

data class ValidateInputRejected(val validateInput: ValidateInput, val reason: String)
