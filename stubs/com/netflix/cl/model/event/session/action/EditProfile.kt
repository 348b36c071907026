// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the session of an edit of a
// profile's settings, from a control of a view.
package com.netflix.cl.model.event.session.action

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.TrackingInfo

data class EditProfile(
    val view: AppView,
    val profileGuid: String?,
    val parentView: AppView?,
    val settings: ProfileSettings?,
    val command: CommandValue?,
    val trackingInfo: TrackingInfo?,
)
