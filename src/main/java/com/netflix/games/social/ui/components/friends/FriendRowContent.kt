package com.netflix.games.social.ui.components.friends

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.games.social.ui.components.player.PlayerRow
import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.games.social.ui.models.toPlayerRow

/** A friend's card content: the friend's row (picture, handle, the game they are in), as the social lists show a player. */
@Composable
fun FriendRowContent(modifier: Modifier, item: SocialProfile) {
    PlayerRow(modifier, item.toPlayerRow())
}
