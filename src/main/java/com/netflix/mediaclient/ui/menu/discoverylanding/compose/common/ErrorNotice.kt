/*
 * Shows the discovery-loading error notice, a Heading-style title over a Body-style description,
 * both taken from string resources. It comes in two layouts: one places the two texts side by side
 * for landscape, the other stacks them for portrait. Each layout has a wrapper that paints a
 * vertical gradient behind it, fading from transparent at the top to black at the bottom. The
 * preview functions draw each bare layout on black inside a full-screen cyan box. Both layouts use
 * the same test tags for the title and the description, so one tag finds its text in either
 * orientation.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

@Composable
fun ErrorLandscapeWithGradient(modifier: Modifier = Modifier) {
    // The gradient sits on the caller's modifier, so it covers whatever size the caller gives.
    // Center alignment puts the landscape notice in the middle of that area.
    Box(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    listOf(Color.Transparent, Color.Black),
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        ErrorNoticeLandscape()
    }
}

@Composable
fun ErrorNoticeLandscape(modifier: Modifier = Modifier) {
    // The padding comes after the caller's modifier in the chain, so a background passed in (as
    // the preview does) also fills the padded margin.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // align(Top) overrides the row's CenterVertically for both texts. Because Heading and Body
        // text differ in height, this lines up their tops rather than their centers.
        HawkinsText(
            text = stringResource(R.string.g2g_discovery_loading_error_title),
            modifier = Modifier
                .align(Alignment.Top)
                .withTestTag("ErrorNotice_text"),
            typography = Token.Typography.Heading,
            color = Token.Color.ForegroundPrimary,
        )
        // Inside a Row, only the 8dp width has an effect here: it becomes the horizontal gap
        // between the title and the description.
        Spacer(Modifier.size(8.dp))
        HawkinsText(
            text = stringResource(R.string.g2g_discovery_loading_error_description),
            modifier = Modifier
                .align(Alignment.Top)
                .withTestTag("ErrorNotice_sync_text"),
            typography = Token.Typography.Body,
            color = Token.Color.ForegroundSecondary,
        )
    }
}


@Preview
@Composable
fun ErrorNoticeLandscapePreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan),
        contentAlignment = Alignment.TopStart
    ) {
        // The cyan backdrop makes the notice's own bounds visible, because the black background
        // covers only the notice and its padding.
        ErrorNoticeLandscape(Modifier.background(Color.Black))
    }
}

@Composable
fun ErrorNoticePortrait(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // This alignment overrides the column's Start alignment for the title only. The
        // description is centered by its full-width row instead.
        HawkinsText(
            text = stringResource(R.string.g2g_discovery_loading_error_title),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .withTestTag("ErrorNotice_text"),
            typography = Token.Typography.Heading,
            color = Token.Color.ForegroundPrimary,
        )
        Spacer(Modifier.size(4.dp))
        // fillMaxWidth with Arrangement.Center centers the description as a block.
        // TextAlign.Center then centers each line when the text wraps.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            HawkinsText(
                text = stringResource(R.string.g2g_discovery_loading_error_description),
                modifier = Modifier
                    .withTestTag("ErrorNotice_sync_text"),
                typography = Token.Typography.Body,
                color = Token.Color.ForegroundSecondary,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Preview
@Composable
fun ErrorNoticePortraitPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Cyan),
        contentAlignment = Alignment.TopStart
    ) {
        ErrorNoticePortrait(Modifier.background(Color.Black))
    }
}

@Composable
fun ErrorNoticePortraitWithGradiant(modifier: Modifier = Modifier) {
    // Unlike the landscape wrapper, TopStart keeps the portrait notice at the top of the area,
    // where the gradient is nearest to transparent.
    Box(
        modifier = modifier
            .background(
                Brush.verticalGradient(
                    listOf(Color.Transparent, Color.Black),
                )
            ),
        contentAlignment = Alignment.TopStart
    ) {
        ErrorNoticePortrait()
    }
}
