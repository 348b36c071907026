package com.netflix.nfgsdk.internal.qoe.api

import com.netflix.nfgsdk.internal.qoe.api.navigation.NavigationTracker

/** The QoE manager (QoeClManager implements it) as the sign-in dialogs reach it: its screen-navigation tracker. */
interface QoeManager {
    fun getNavigationTracker(): NavigationTracker?

    companion object {
        /**
         * The running QoE manager. The build makes none (QoeClManager is out, see compiled-set.txt), so this is
         * null and the screens' navigation is not tracked.
         */
        @JvmStatic
        fun getInstance(): QoeManager? = null
    }
}
