/* STAND-IN for the client-logging library's session of a web view opening a screen (see com.netflix.cl.Logger). */
package com.netflix.cl.model.event.session.action.game.webview

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.session.Session

class OpenView(
    val profileId: Long?, parentView: AppView, val trackingInfo: TrackingInfo?, val screen: AppView, val gameplaySessionId: String?,
    val screenModel: Any?, val clientVersion: String, val detail: String?,
) : Session(parentView)
