package com.netflix.mediaclient.ui.auth.parentalgate

import androidx.fragment.app.FragmentActivity
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.SubmitBirthdate
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import org.json.JSONObject

/** The client log of the player gate: its navigation level and each submitted birth year. */
interface PlayerGateCl {
    fun startNavigationLevel(activity: FragmentActivity, appView: AppView?, location: PlayerGateLocation?)

    fun endNavigationLevel(activity: FragmentActivity, appView: AppView?, reason: RenderCompletionReason, isValid: Boolean)

    fun logSubmitBirthdate(isSuccess: Boolean, location: PlayerGateLocation?, attempt: Int)
}

/**
 * Logs the player gate through the client log: its navigation level is a session of the gate's view (the player
 * gate unless the opener names another) with the gate's location as tracking info, ended as the gate ended
 * (passed, cancelled or failed); each submitted birth year is a [SubmitBirthdate].
 */
class PlayerGateClImpl : PlayerGateCl {
    private var navigationLevel: Long? = null

    override fun startNavigationLevel(activity: FragmentActivity, appView: AppView?, location: PlayerGateLocation?) {
        val trackingInfo = location?.let { object : TrackingInfo { override fun toJSONObject() = JSONObject().put("location", it.label) } }
        navigationLevel = Logger.startSession(NavigationLevel(appView ?: AppView.playerGate, trackingInfo))
    }

    override fun endNavigationLevel(activity: FragmentActivity, appView: AppView?, reason: RenderCompletionReason, isValid: Boolean) {
        val session = navigationLevel ?: return
        navigationLevel = null
        when (reason) {
            RenderCompletionReason.Success -> Logger.endSession(session)
            RenderCompletionReason.Canceled -> Logger.cancelSession(session)
            RenderCompletionReason.Failed -> Logger.failSession(session)
        }
    }

    override fun logSubmitBirthdate(isSuccess: Boolean, location: PlayerGateLocation?, attempt: Int) =
        Logger.logEvent(SubmitBirthdate(isSuccess, location?.label, attempt))
}
