package com.netflix.games.social.ui.cl.events

import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.components.friends.PlayerListItemType
import com.netflix.games.social.ui.models.ItemSelection
import com.netflix.mediaclient.ui.common.compose.ClEvent

/** The client-log events of a social players list. */
sealed interface SocialPlayersClEvents : ClEvent {
    /** A player's row was tapped in [appView]: the row's section and its place among all the list's rows. */
    data class PlayerClicked(
        val model: ItemSelection,
        val appView: AppView,
        val sectionKey: PlayerListItemType,
        val displayIndex: Int,
    ) : SocialPlayersClEvents
}
