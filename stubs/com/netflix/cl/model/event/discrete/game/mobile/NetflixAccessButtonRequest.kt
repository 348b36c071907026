// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the game asked to show or
// hide the Netflix access (menu) button, in a gameplay session.
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.CommandValue

data class NetflixAccessButtonRequest(val command: CommandValue, val gamePlaySessionId: String?)
