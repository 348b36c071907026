/*
 * Draws one player row: the avatar, an 8 dp gap, then a column of up to three text lines.
 * PlayerRow calls three private helpers in a fixed order. Each helper reads the same SocialPlayer
 * and emits nothing when its condition fails, so only the lines that apply take space. Status text
 * shows whenever it is present, while the game and evidence lines depend on presence and
 * relationship.
 */
package com.netflix.games.social.ui.components.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.components.avatar.PlayerAvatar
import com.netflix.games.social.ui.models.PresenceState as PresenceStatus
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.hawkins.consumer.component.text.ContentText
import com.netflix.hawkins.consumer.component.text.PlainText
import com.netflix.hawkins.consumer.component.text.TextContent
import com.netflix.hawkins.consumer.tokens.text.ColorToken
import com.netflix.hawkins.consumer.tokens.text.TypographyToken
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase as SocialEvidence
import kotlin.text.isNullOrBlank

/**
 * The caller's modifier is applied first, so it sits outside the full-width fill and the 3 dp
 * padding.
 */
@Composable
fun PlayerRow(modifier: Modifier = Modifier, player: SocialPlayer) {
    Row(modifier.fillMaxWidth().padding(3.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        PlayerAvatar(player)
        Spacer(modifier = Modifier.size(8.dp))
        // A 3 dp inset on top, bottom and end; the text lines stack in the order of the calls
        // below.
        Column(modifier = Modifier.padding(vertical = 3.dp).padding(end = 3.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            statusLine(player)
            gamePresence(player = player)
            suggestedEvidence(player = player)
        }
    }
}

// Shows the game a connected, available player is in, if it has a name.
@Composable
private fun gamePresence(player: SocialPlayer, modifier: Modifier = Modifier) {
    // Both checks must pass, so an available player who is only suggested gets no game line.
    if (player.presence == PresenceStatus.Available && player.relationship == SocialRelationship.CONNECTED) {
        val game = player.gameTitle
        if (!game.isNullOrBlank()) {
            // The game title fills the string resource's placeholder and may wrap to at most two
            // lines.
            ContentText(TextContent.Plain(stringResource(R.string.social_friends_screen_player_presence_game, game)), modifier, TypographyToken.Detail, color = ColorToken.Detail, maxLines = 2)
        }
    }
}

// Shows the same-account hint for a suggested player.
@Composable
private fun suggestedEvidence(player: SocialPlayer, modifier: Modifier = Modifier) {
    if (player.relationship == SocialRelationship.SUGGESTED) {
        // One SAME_ACCOUNT entry anywhere in the evidence is enough; an empty list shows nothing.
        if (player.evidence.firstOrNull { it == SocialEvidence.SAME_ACCOUNT } != null) {
            ContentText(TextContent.Plain(stringResource(R.string.social_add_friends_screen_suggest_friends_same_account_evidence)), modifier, TypographyToken.Detail, color = ColorToken.Detail, maxLines = 1)
        }
    }
}

@Composable
private fun statusLine(player: SocialPlayer) {
    // Null status text emits nothing, so no 2 dp padding is left in the column.
    player.statusText?.let { text ->
        PlainText(text, Modifier.padding(vertical = 2.dp), TypographyToken.Status, color = ColorToken.Status, maxLines = 1)
    }
}
