package com.netflix.nfgsdk.internal.qoe.api

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationTracker
import com.netflix.nfgsdk.internal.qoe.api.reporting.QoeReporter

/** The QoE manager (QoeClManager implements it) as the sign-in dialogs reach it: its screen-navigation tracker. */
interface QoeManager {
    fun getNavigationTracker(): NavigationTracker?

    fun getReporter(): QoeReporter?

    companion object {
        /** The running QoE manager: the started platform's, once its agents have reported (null before). */
        @JvmStatic
        fun getInstance(): QoeManager? = NetflixPlatformProvider.netflixPlatformProperty?.qoeManager
    }
}
