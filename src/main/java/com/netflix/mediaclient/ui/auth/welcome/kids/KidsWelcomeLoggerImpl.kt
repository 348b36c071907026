/*
 * Turns kids welcome screen events into analytics calls: discrete events go to the injected
 * logger, and the nmLanding view is started and ended on the QoE navigation tracker. onDialogShown
 * must run before onNextButtonClick so that startView comes before endView. When QoeManager has no
 * instance, view tracking is skipped but logger calls still run.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.context.KidsMode
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.welcome.WelcomeBillboardTrackingInfo
import com.netflix.nfgsdk.internal.qoe.api.QoeManager

/**
 * Concrete implementation of [KidsWelcomeLogger] that uses the com.netflix.cl library.
 */
class KidsWelcomeLoggerImpl(private val logger: Logger) : KidsWelcomeLogger {

    override fun onDialogShown(activity: NetflixActivity) {
        // Adds the context through the static Logger, not the injected instance.
        Logger.addContext(KidsMode())
        QoeManager.getInstance()?.getNavigationTracker()?.startView(activity, AppView.nmLanding)
    }

    override fun onNextButtonClick(activity: NetflixActivity) {
        val sessionId =
            logger.startSession(
                Navigate(
                    AppView.nextButton,
                    AppView.nmLanding,
                    null,
                    null,
                ),
            )
        // Ends the view between startSession and endSession, so the end falls inside the Navigate
        // session.
        QoeManager.getInstance()?.getNavigationTracker()?.endView(activity, AppView.nmLanding)
        logger.endSession(sessionId)
    }

    override fun onPrivacyClick() {
        logger.logEvent(
            Selected(
                AppView.privacyPolicy,
                AppView.nmLanding,
                CommandValue.SelectCommand,
                null,
            ),
        )
    }

    override fun onServerImageLoad(
        success: Boolean,
        trackingInfo: WelcomeBillboardTrackingInfo?,
    ) {
        // Passes the inverse of success, so a failed server image load sends true; trackingInfo
        // may be null.
        logger.logEvent(
            Presented(
                AppView.billboard,
                !success,
                trackingInfo,
            ),
        )
    }
}
