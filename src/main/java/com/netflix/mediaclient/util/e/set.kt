package com.netflix.mediaclient.util.e

import com.netflix.cl.Logger

/**
 * The id of the flow session that the sign-in screens log their failures with: the render-navigation
 * session that the open screen started ([com.netflix.mediaclient.ui.NetflixActivity]), or null when none is open.
 */
object set {
    fun diff(): Long? = Logger.openSession("RenderNavigationLevel")
}
