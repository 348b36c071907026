/*
 * Draws a player's avatar as a cropped square with rounded corners, loaded by the image loader
 * from the player's image URL. The size argument picks one of two fixed squares. If the image
 * fails, the loader's error slot fills the same clipped box with a letter tile.
 */
package com.netflix.games.social.ui.components.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.hawkins.consumer.tokens.color.tokenColor
import com.netflix.hawkins.consumer.tokens.semantic.ColorToken
import com.netflix.imageloader.ImageLoader
import com.netflix.mediaclient.ui.common.compose.PlayerAvatarSize
import java.util.Locale

/** The player's picture in a list row (or, [PlayerAvatarSize.Big], a card); without one, the first letter of their name ('-' if none). */
@Composable
fun PlayerAvatar(player: SocialPlayer, modifier: Modifier = Modifier, size: PlayerAvatarSize = PlayerAvatarSize.Mini) {
    // Big gives a 96 dp square and every other size 48 dp. The caller's modifier comes first. The
    // 4 dp clip rounds both the picture and the fallback tile.
    val avatarModifier = modifier.size(if (size == PlayerAvatarSize.Big) 96.dp else 48.dp).clip(RoundedCornerShape(4.dp))
    // The name is the content description, so screen readers announce it whatever is drawn. Crop
    // fills the square and cuts off overflow instead of letterboxing.
    ImageLoader(
        url = player.imageUrl,
        contentDescription = player.name,
        modifier = avatarModifier,
        scale = ContentScale.Crop,
        error = {
            Box(Modifier.matchParentSize().background(tokenColor(ColorToken.IconBackground)), contentAlignment = Alignment.Center) {
                // For example, "ana" shows "A", while a null or empty name shows "-". Locale.ROOT
                // keeps the upper-casing free of device-locale rules such as the Turkish dotted i.
                Text((player.name?.firstOrNull() ?: '-').toString().uppercase(Locale.ROOT), color = tokenColor(ColorToken.TextPrimary))
            }
        },
    )
}
