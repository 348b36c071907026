package com.netflix.games.social.ui.components.friends

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.netflix.games.social.ui.components.player.PlayerRow
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.games.social.ui.models.SocialProfile

/** A friend's card content: the friend's row (picture, name, presence), as the social lists show a player. */
@Composable
fun FriendRowContent(modifier: Modifier, item: SocialProfile) {
    PlayerRow(modifier, SocialPlayer(item.displayName, item.avatarUrl, item.presence, item.relationship, evidence = item.evidence))
}
