/* STAND-IN for the client-logging library's sign-out event (see com.netflix.cl.Logger): why the player was signed out. */
package com.netflix.cl.model.event.discrete.game.mobile

data class SignedOut(val reason: String)
