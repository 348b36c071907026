// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the session of checking an
// input the user typed, of the given kind.
package com.netflix.cl.model.event.session.action

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.InputKind
import com.netflix.cl.model.TrackingInfo

data class ValidateInput(
    val view: AppView?,
    val inputKind: InputKind,
    val parentView: AppView?,
    val command: CommandValue?,
    val trackingInfo: TrackingInfo?,
)
