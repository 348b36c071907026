/*
 * Turns social player-panel interactions (closing or cancelling the panel, choosing an action, and
 * showing a player row or card) into typed events, hands each to the injected ClLogger, and stamps
 * it with NetflixPlatformProvider.gamePlaySessionId. Every method except logSelectedEvent needs a
 * non-null profileUcid. It converts the SocialPlayer with toSocialDbRecord, logs the event and
 * then writes a debug line. A null ucid only writes a warning. The one shared state is
 * seenRowKeys, which stops a second row-presented event for the same player key for as long as
 * this instance lives.
 */
package com.netflix.games.social.c

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.discrete.game.SocialActionSelected
import com.netflix.cl.model.event.discrete.game.SocialPlayerCardPresented
import com.netflix.cl.model.event.discrete.game.SocialPlayerRowPresented
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.models.SocialProfile as SocialPlayer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * The logger parameter lets a caller substitute the ClLogger that receives every event; without it
 * a fresh DefaultClLogger is used.
 */
class SocialClImpl(
    private val logger: ClLogger = DefaultClLogger()
) : SocialCl {

    /**
     * Player keys whose row-presented event has already gone out; this class only adds to the set
     * and never removes from it.
     */
    private val seenRowKeys = mutableSetOf<String>()
    override fun logSocialActionSelectedClosed(
        profileUcid: String?,
        parentView: AppView,
        appView: AppView,
        socialsPlayer: SocialPlayer
    ) {
        // Without a ucid no record can be built, so the event is dropped entirely rather than sent
        // without one.
        if (profileUcid == null) {
            Log.w(TAG, "logSocialActionSelectedDismissed: profileUcid is null")
            return
        }
        // The record combines the player with the viewing profile's ucid, so the same player
        // logged for two profiles gives two different records.
        val socialDbRecord = socialsPlayer.toSocialDbRecord(profileUcid)
        logger.logEvent(
            SocialActionSelected(
                NetflixPlatformProvider.gamePlaySessionId,
                socialDbRecord,
                appView,
                parentView,
                CommandValue.CloseCommand,
                null
            )
        )
        Log.d(
            TAG,
            "logSocialActionSelectedClosed() called with: profileUcid = $profileUcid, parentView = $parentView, socialsPlayer = $socialsPlayer, "
        )
    }

    /**
     * Identical to the close path except that the event carries CancelCommand instead of
     * CloseCommand.
     */
    override fun logSocialActionSelectedCancelled(
        profileUcid: String?,
        parentView: AppView,
        appView: AppView,
        socialsPlayer: SocialPlayer
    ) {
        if (profileUcid == null) {
            Log.w(TAG, "logSocialActionSelectedCancelled: profileUcid is null")
            return
        }
        val socialDbRecord = socialsPlayer.toSocialDbRecord(profileUcid)
        logger.logEvent(
            SocialActionSelected(
                NetflixPlatformProvider.gamePlaySessionId,
                socialDbRecord,
                appView,
                parentView,
                CommandValue.CancelCommand,
                null
            )
        )
        Log.d(
            TAG,
            "logSocialActionSelectedCancelled() called with: profileUcid = $profileUcid, parentView = $parentView, socialsPlayer = $socialsPlayer, "
        )
    }

    /**
     * This is the only method here that needs no ucid or player and sends no gamePlaySessionId;
     * parentView may be null and is passed through as is.
     */
    override fun logSelectedEvent(
        parentView: AppView?,
        view: AppView
    ) {
        logger.logEvent(
            Selected(
                view,
                parentView,
                CommandValue.SelectCommand,
                null
            )
        )
        Log.d(
            TAG,
            "logSelectedEvent() called with: view = $view, "
        )
    }

    override fun logSocialActionSelected(
        profileUcid: String?,
        parentView: AppView?,
        appView: AppView,
        socialsPlayer: SocialPlayer,
        action: SocialAction
    ) {
        if (profileUcid == null) {
            Log.w(TAG, "logSocialActionSelected: profileUcid is null")
            return
        }
        val socialPlayer = socialsPlayer.toSocialDbRecord(profileUcid)
        // Because this when is used as an expression, it must cover every SocialAction, so adding
        // a new action will not compile until it gets a branch here; INVITE_SENT deliberately
        // yields null.
        val command = when (action) {
            SocialAction.BLOCK -> CommandValue.BlockPlayerCommand
            SocialAction.UNBLOCK -> CommandValue.UnblockPlayerCommand
            SocialAction.INVITE -> CommandValue.SendFriendRequestCommand
            SocialAction.ACCEPT_INVITE -> CommandValue.AcceptFriendRequestCommand
            SocialAction.DECLINE_INVITE -> CommandValue.DeclineFriendRequestCommand
            SocialAction.REPORT -> CommandValue.ReportPlayerCommand
            SocialAction.REMOVE_FRIEND -> CommandValue.RemoveFriendCommand
            SocialAction.INVITE_SENT -> {
                // do not log this action
                null
            }
        }
        // A null command means nothing is sent to the logger; only the warning in the else branch
        // records the call.
        if (command != null) {
            logger.logEvent(
                SocialActionSelected(
                    NetflixPlatformProvider.gamePlaySessionId,
                    socialPlayer,
                    appView,
                    parentView,
                    command,
                    null
                )
            )
            Log.d(
                TAG,
                "logSocialActionSelected() called with: profileUcid = $profileUcid, parentView = $parentView, socialsPlayer = $socialsPlayer, command = $command, "
            )
        } else {
            Log.w(TAG, "logSocialActionSelected: command value for social action ($action) is missing")
        }
    }

    override fun logSocialPlayerRowPresented(
        profileUcid: String?,
        parentView: AppView,
        rowId: String,
        row: Int,
        socialsPlayer: SocialPlayer
    ) {
        if (profileUcid == null) {
            Log.w(TAG, "logSocialPlayerRowPresented: profileUcid is null")
            return
        }

        // Set.add returns false when the key is already present, so a second call for the same
        // player returns here. The ucid check runs first, so a call with a null ucid never marks
        // the key. The key comes only from the player; rowId and row are not part of it.
        if (!seenRowKeys.add(socialsPlayer.playerKey())) {
            // Already seen this row, do not log again.
            return
        }

        val socialDbRecord = socialsPlayer.toSocialDbRecord(profileUcid)
        // The row index is sent as a Double, so row 3 is logged as 3.0.
        logger.logEvent(
            SocialPlayerRowPresented(
                NetflixPlatformProvider.gamePlaySessionId,
                rowId,
                row.toDouble(),
                socialDbRecord,
                parentView,
                null,
                null
            )
        )
        Log.d(
            TAG,
            "logSocialPlayerRowPresented() called with: profileUcid = $profileUcid, view = $parentView, row = $row, socialsPlayer = $socialsPlayer, "
        )
    }

    /**
     * Unlike row presentation, a card is logged on every call, with no de-duplication.
     */
    override fun logSocialPlayerCardPresented(
        profileUcid: String?,
        parentView: AppView,
        appView: AppView,
        socialsPlayer: SocialPlayer
    ) {
        if (profileUcid == null) {
            Log.w(TAG, "logSocialPlayerCardPresented: profileUcid is null")
            return
        }
        val socialPlayerCardPresented = socialsPlayer.toSocialDbRecord(profileUcid)

        logger.logEvent(
            SocialPlayerCardPresented(
                NetflixPlatformProvider.gamePlaySessionId,
                parentView,
                socialPlayerCardPresented,
                appView,
                null,
                null
            )
        )
        Log.d(
            TAG,
            "logSocialPlayerCardPresented() called with: profileUcid = $profileUcid, parentView = $parentView, socialPlayerCardPresented = $socialsPlayer, appView = $appView"
        )
    }

    companion object {
        private const val TAG = "SocialClImpl"
    }
}
