/*
 * Draws one friend as a tappable rounded card and, when tapped, sends a FriendClicked event
 * carrying that friend's id to the given handler.
 */
package com.netflix.games.social.ui.components.b

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.netflix.games.social.ui.components.friends.FriendRowContent
import com.netflix.games.social.ui.events.friends.FriendsListUiEvent
import com.netflix.games.social.ui.models.SocialProfile as FriendUiModel
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.hawkins.consumer.tokens.semantic.ColorToken
import com.netflix.mediaclient.ui.common.compose.UiEventHandler

@Composable
fun FriendCard(
    item: FriendUiModel,
    modifier: Modifier = Modifier,
    handler: UiEventHandler,
) {
    // Modifier order matters here: padding comes first so the 4dp vertical gap stays outside the
    // card, and clip comes before background and clickable so both the fill and the touch ripple
    // stay inside the 8dp rounded corners.
    FriendRowContent(
        modifier
            .padding(vertical = 4.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(resolveColor(ColorToken.SurfaceSecondary))
            .clickable { onItemClick(handler, item) },
        item,
    )
}

private fun onItemClick(handler: UiEventHandler, item: FriendUiModel) {
    // The event carries only the id from friendId(), not the whole model.
    val friendClickEvent = FriendsListUiEvent.FriendClicked(item.friendId())
    handler.onUiEvent(friendClickEvent)
}
