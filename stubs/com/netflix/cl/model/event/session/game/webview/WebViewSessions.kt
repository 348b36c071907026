/* STAND-IN for the client-logging library's web-view sessions (see com.netflix.cl.Logger). */
package com.netflix.cl.model.event.session.game.webview

import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.Session

class WebViewPresentation(val profileId: Long?, val gameplaySessionId: String?, val clientVersion: String, view: AppView, val detail: String?) :
    Session(view)

class Initialization(val profileId: Long?, val gameplaySessionId: String?, val clientVersion: String) : Session(AppView.webView)
