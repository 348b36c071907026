// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the event of a sign-in that
// succeeded, with the field its caller sets; nothing is sent.
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.game.mobile.AuthType

data class SignInSucceeded(val authType: AuthType)
