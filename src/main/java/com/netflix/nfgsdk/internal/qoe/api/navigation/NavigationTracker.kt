package com.netflix.nfgsdk.internal.qoe.api.navigation

import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity

/** Tracks which SDK screen (an [AppView] inside an activity) is shown, from its start to its end. */
interface NavigationTracker {
    fun startView(activity: NetflixActivity, view: AppView)

    fun endView(activity: NetflixActivity, view: AppView)
}
