/*
 * Shows a player's avatar image cropped to its bounds and, if loading fails, a background-filled
 * box with the uppercase first letter of the name. The Modifier extensions give the two fixed
 * sizes with rounded clipping. The size enum only chooses the letter's typography, so callers set
 * the real dimensions through the modifier they pass.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.TokenText
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.colorOf
import com.netflix.imageloader.MemoizedImage
import java.util.Locale

@Composable
fun PlayerAvatar(
    url: String?,
    name: String?,
    modifier: Modifier = Modifier,
    size: PlayerAvatarSize = PlayerAvatarSize.Mini
) {
    MemoizedImage(
        url = url,
        modifier = modifier,
        contentScale = ContentScale.Crop,
        contentDescription = name,
        onFailure = {
            // Falls back to the first letter of the name when the image can't be shown
            val innerModifier = Modifier.matchParentSize()
            val char = name?.firstOrNull() ?: '-'
            PlayerAvatarByInitial(c = char, modifier = innerModifier, size = size)
        }
    )
}

@Composable
fun PlayerAvatarByInitial(
    c: Char,
    modifier: Modifier = Modifier,
    size: PlayerAvatarSize = PlayerAvatarSize.Mini
) {
    Box(
        modifier = modifier.background(color = colorOf(Token.Color.Background)),
        contentAlignment = Alignment.TopStart
    ) {
        // Only Big selects the large type; every other size uses the small type.
        val fontMetrics = if (size == PlayerAvatarSize.Big) {
            Token.Typography.Large
        } else {
            Token.Typography.Small
        }
        TokenText(
            modifier = Modifier.align(Alignment.Center),
            text = c.toString().uppercase(Locale.ROOT),
            color = Token.Color.Text,
            typography = fontMetrics
        )
    }
}

fun Modifier.bigAvatar(): Modifier = this
    .size(100.dp)
    .clip(shape = RoundedCornerShape(8.dp))

/**
 * The border's 8dp corners match bigAvatar's clip, so the outline follows the clipped edge.
 */
fun Modifier.bigAvatarBorder(): Modifier = bigAvatar()
    .border(
        width = 1.dp,
        color = Color.White.copy(alpha = 0.2f),
        shape = RoundedCornerShape(8.dp)
    )

fun Modifier.miniAvatar(): Modifier = this
    .size(size = 48.dp)
    .clip(RoundedCornerShape(4.dp))
