/*
 * Turns discovery-menu events into client-log events and sessions. Each event goes straight to
 * Logger, except errors, which go through an error reporter built on this instance's own logger.
 * Box-art presentations are deduplicated per tracking info in a set that reset clears, so
 * logPageLoadStart begins a fresh page where each entity is logged once again. logPresentedOnce
 * instead uses a one-shot flag that nothing here clears, so it logs once per instance.
 */
package com.netflix.games.discovery.cl

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.Presented
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.CrossPlatformSharedMetadata
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.ClErrorReporter as ErrorLogger
import com.netflix.games.cl.DefaultClLogger as ClLoggerImpl
import com.netflix.mediaclient.LogTag

import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

class DiscoveryClImpl : DiscoveryCl {
    /**
     * Tracking infos already logged as presented. TrackingInfo equality decides what counts as a
     * duplicate, and only reset empties the set.
     */
    private val presentedItems = mutableSetOf<TrackingInfo>()
    private var presentedOnce = AtomicBoolean(false)
    private val clLogger = ClLoggerImpl()
    private val errorLogger = ErrorLogger(clLogger)
    companion object : LogTag("DiscoveryClImpl")

    override fun newRequestId(): String = UUID.randomUUID().toString()

    /**
     * Example: presenting the same tracking info twice logs one Presented event, and a third call
     * after reset logs a second one.
     */
    override fun logPresented(trackingInfo: TrackingInfo) {
        // Filter duplicate events for the same tracking info
        if(!presentedItems.contains(trackingInfo)){
            presentedItems.add(trackingInfo)
            Logger.logEvent(Presented(AppView.boxArt, false, trackingInfo))
        }
    }

    /**
     * Logs two Presented events for one tracking info, box art first and then the launch or
     * install button. It skips the duplicate set, so every call logs both events again.
     */
    fun logPresentedButton(trackingInfo: TrackingInfo, isLaunchButton: Boolean) {
        val buttonType = if(isLaunchButton) AppView.gameLaunchButton else AppView.gameInstallButton
        Logger.logEvent(Presented(AppView.boxArt, false, trackingInfo))
        Logger.logEvent(Presented(buttonType, false, trackingInfo))
    }

    /**
     * The single Presented event carries only the given view and no tracking info.
     */
    fun logPresentedOnce(appView: AppView) {
        if(!presentedOnce.get()) {
            presentedOnce.set(true)
            Logger.logEvent(Presented(appView, false, null))
        }
    }

    override fun logSelected(trackingInfo: TrackingInfo) {
        Logger.logEvent(Selected(AppView.boxArt, null, CommandValue.SelectCommand, trackingInfo))
    }

    /**
     * One flag picks the view and the command together: true gives the launch button with the
     * launch command, and false gives the install button with the install command.
     */
    fun logSelectedButton(trackingInfo: TrackingInfo, isLaunchButton: Boolean) {
        val buttonType = if(isLaunchButton) AppView.gameLaunchButton else AppView.gameInstallButton
        val commandType = if(isLaunchButton) CommandValue.GameLaunchCommand else CommandValue.GameInstallCommand
        Logger.logEvent(Selected(buttonType, null, commandType, trackingInfo))
    }

    fun logSelectedCommand(appView: AppView, command: CommandValue) {
        Logger.logEvent(Selected(appView, null, command, null))
    }

    /**
     * Every error is reported as a network error with a fixed prefix on the cause. A null
     * throwable, or one with no message, is reported as Unknown.
     */
    override fun logError(cause: String, errorCode: Throwable?) {
        errorLogger.logError(
            ErrorType.network,
            "GameDiscoveryNetworkError: $cause",
            errorCode?.message ?: "Unknown"
        )
    }

    override fun reset() {
        presentedItems.clear()
    }

    /**
     * Opens a navigate session and then a nested navigation-level session, and ends the inner one
     * first. It then logs a box-art selection that carries the same view-details command and
     * tracking info.
     */
    override fun logViewGameDetails(trackingInfo: TrackingInfo) {
        val s = Logger.startSession(
            Navigate(AppView.gameDetails, null, CommandValue.ViewGameDetailsCommand, trackingInfo)
        )
        val ses = Logger.startSession(NavigationLevel(AppView.gameDetails, trackingInfo))
        Logger.endSession(ses)
        Logger.endSession(s)
        Logger.logEvent(Selected(AppView.boxArt, null, CommandValue.ViewGameDetailsCommand, trackingInfo))
    }

    /** A click selects the entity, as [logSelected] logs it. */
    override fun logClick(trackingInfo: TrackingInfo, rootTrackingInfo: TrackingInfo?) = logSelected(trackingInfo)

    /** A new page: its entities are presented anew. */
    override fun logPageLoadStart() = reset()

    /** The page's own tracking info does not reach the client log, so clicks carry none. */
    override fun rootTrackingInfo(): TrackingInfo? = null

    override fun logSharedMetadata(trackingInfo: TrackingInfo, metadata: String) {
        Logger.logEvent(CrossPlatformSharedMetadata(metadata, trackingInfo))
    }
}
