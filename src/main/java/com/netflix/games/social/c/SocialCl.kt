package com.netflix.games.social.c

import com.netflix.cl.model.AppView
import com.netflix.games.social.db.SocialAction
import com.netflix.games.social.ui.models.SocialProfile as SocialPlayer

/**
 * The social screens' client log: a player's action chosen, closed or cancelled, a selection, and a player's row or
 * card shown. Each player is logged as the signed-in player ([profileUcid]) sees them; without one nothing is logged.
 */
interface SocialCl {
    fun logSocialActionSelectedClosed(profileUcid: String?, parentView: AppView, appView: AppView, socialsPlayer: SocialPlayer)

    fun logSocialActionSelectedCancelled(profileUcid: String?, parentView: AppView, appView: AppView, socialsPlayer: SocialPlayer)

    fun logSelectedEvent(parentView: AppView?, view: AppView)

    fun logSocialActionSelected(profileUcid: String?, parentView: AppView?, appView: AppView, socialsPlayer: SocialPlayer, action: SocialAction)

    fun logSocialPlayerRowPresented(profileUcid: String?, parentView: AppView, rowId: String, row: Int, socialsPlayer: SocialPlayer)

    fun logSocialPlayerCardPresented(profileUcid: String?, parentView: AppView, appView: AppView, socialsPlayer: SocialPlayer)
}

/** The player as the client log records it, seen by [profileUcid] (SocialMappings' record). */
internal fun SocialPlayer.toSocialDbRecord(profileUcid: String) =
    com.netflix.games.social.metrics.SocialMappings.toSocialDbRecord(this, profileUcid)

/** The key a player's row is logged once under. */
internal fun SocialPlayer.playerKey(): String = id
