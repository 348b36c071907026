package com.netflix.mediaclient.ui.menu

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.mediaclient.util.trackingInfoOf
import org.json.JSONObject

/**
 * The in-game menu's client-log events: each tap is a [Selected] of its control in the menu, tracked
 * with the gameplay session the menu was opened in.
 */
class MenuCL(private val gamePlaySessionId: String?) {
    fun logAchievementsTapped() = logSelected(AppView.achievementsList)

    fun logFriendsListTapped() = logSelected(AppView.gameSocialFriendsList)

    fun logGuestSignInButtonClicked() = logSelected(AppView.guestSignInButton)

    fun logGuestStartMembershipButtonClicked() = logSelected(AppView.guestStartMembershipButton)

    private fun logSelected(view: AppView) {
        Logger.logEvent(
            Selected(
                view,
                AppView.netflixGameMenu,
                CommandValue.SelectCommand,
                trackingInfoOf(JSONObject().put("gamePlaySessionId", gamePlaySessionId ?: JSONObject.NULL)),
            )
        )
    }
}
