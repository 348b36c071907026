/*
 * Draws a collapsed "continue playing" control. A box fills the space it is given, and tapping it
 * sends an OpenContinueToPlay(false) event to the handler. Inside the box, a rounded, padded row
 * sits at the center end and holds a text label followed by an icon. The icon's drawable resource
 * is resolved once from the current context and shown in an ImageView hosted by AndroidView, which
 * createIconView builds and bindIcon refreshes.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.color.colorOf
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.FakeDiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.IconResolver
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

@Composable
fun ContinuePlayingCollapsed(
    textRes: Int,
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Because remember has no keys, the resource is resolved only on first composition and is
    // reused afterwards, even if the context changes.
    val counterIcon: Int = remember { IconResolver.resolve(context) }

    // The clickable modifier is on the full-size box, so a tap anywhere in the filled area sends
    // the event, not only a tap on the visible row.
    Box(
        modifier
            .fillMaxSize()
            .clickable {
                handler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay(false))
            }
    ) {
        // The modifiers apply in order: clip comes before background so the color gets rounded
        // corners, and padding comes after background so the colored area surrounds the content.
        Row (
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterEnd)
                .clip(RoundedCornerShape(8.dp))
                .background(colorOf(Tokens.ColorToken.Background))
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .withTestTag("ContinuePlayingCollapsed"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // With maxLines = 2, a long label wraps to a second line at most.
            HawkinsText(
                stringResource(textRes),
                colorOf(Tokens.ColorToken.Foreground),
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .align(Alignment.CenterVertically)
                    .withTestTag("ContinuePlayingCollapsed_text"),
                typography = Tokens.TypographyToken.Label,
                maxLines = 2
            )
            // The box is 28dp square, and 8dp of that is start padding, which leaves 20x28.
            // aspectRatio(1f) then shrinks the image to 20x20.
            AndroidView(
                factory = { createIconView(counterIcon, it) },
                update = { bindIcon(counterIcon, it) },
                modifier = Modifier
                    .size(28.dp)
                    .padding(start = 8.dp)
                    .aspectRatio(1f)
                    .align(Alignment.CenterVertically)
                    .withTestTag("ContinuePlayingCollapsed_icon")
            )
        }
    }
}

@Composable
@Preview
fun ContinuePlayingCollapsedPreview() {
    // The cyan background shows how far the collapsed control's filled area extends.
    Box(
        modifier = Modifier
    .fillMaxSize()
    .background(Color.Cyan)) {
    ContinuePlayingCollapsed(
        textRes = R.string.g2g_discovery_play,
        FakeDiscoveryMenuFragmentEventHandler,
        modifier = Modifier.background(Color.Black)
    )
    }
}

/**
 * Called by AndroidView's update block, so the resource is set again on recomposition.
 */
private fun bindIcon(@DrawableRes iconRes: Int, view: ImageView) {
    view.setImageResource(iconRes)
}

/**
 * Called once by AndroidView's factory with the composition's context to create the hosted view.
 */
private fun createIconView(@DrawableRes iconRes: Int, context: Context) =
    ImageView(context).apply {
        setImageResource(iconRes)
    }
