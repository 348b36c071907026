package com.netflix.mediaclient.ui.auth.parentalgate

import androidx.fragment.app.FragmentActivity
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/** The client log of the player gate: its navigation level and each submitted birth year. */
interface PlayerGateCl {
    fun startNavigationLevel(activity: FragmentActivity, appView: AppView?, location: PlayerGateLocation?)

    fun endNavigationLevel(activity: FragmentActivity, appView: AppView?, reason: RenderCompletionReason, isValid: Boolean)

    fun logSubmitBirthdate(isSuccess: Boolean, location: PlayerGateLocation?, attempt: Int)
}
