/*
 * Composables that tell the user the device is offline, in two forms: a bottom banner and a
 * full-screen state. AnimatedOfflineHint wraps OfflineHint in an AnimatedVisibility pinned to the
 * bottom center of the enclosing Box. OfflineHint draws a gradient backdrop and, based on the
 * narrow flag, lays the icon, title and caller's message out as a stacked column or as a single
 * row. OfflineHintFullScreen shows a fixed title and body, then either a retry button or a
 * spinner. Test tags let UI tests find the banner and the full-screen view, and the previews
 * render each variant.
 */
package com.netflix.mediaclient.ui.common.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.icon.Icon
import com.netflix.hawkins.consumer.component.progress.CircularProgress as ProgressIndicator
import com.netflix.hawkins.consumer.component.progress.ProgressVariant as ProgressIndicatorVariant
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * UI tests look views up by this exact string, so renaming it breaks those lookups.
 */
const val TEST_TAG_OFFLINE_FULLSCREEN = "test_tag_social_offline_fullscreen"

/**
 * Set on OfflineHint's outer Box, so the tag is present in both the narrow and the wide layout.
 */
const val TEST_TAG_OFFLINE_MESSAGE = "test_tag_social_offline_message"

/**
 * Declared on BoxScope because align(BottomCenter) exists only inside a Box, so callers must
 * invoke it from a Box content lambda; narrow has no default and must always be passed.
 */
@Composable
fun BoxScope.AnimatedOfflineHint(
    visible: Boolean,
    text: String,
    modifier: Modifier = Modifier,
    narrow: Boolean
) {
    // The offset lambda receives the measured height, so a 100 px banner starts 50 px below its
    // resting place and slides up while fading in, rather than entering from fully off-screen.
    val enter = fadeIn() + slideInVertically(initialOffsetY = { fullHeight -> fullHeight / 2 })
    // Exit mirrors enter: the banner fades out while sliding down by half its height.
    val exit = fadeOut() + slideOutVertically(targetOffsetY = { fullHeight -> fullHeight / 2 })

    // The caller's modifier goes to the animated container rather than to the hint. When visible
    // turns false, the content stays composed until the exit animation finishes.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier.align(Alignment.BottomCenter),
        enter = enter,
        exit = exit
    ) {
        OfflineHint(text = text, narrow = narrow)
    }
}

@Composable
fun OfflineHint(text: String, modifier: Modifier = Modifier, narrow: Boolean) {
    // The backdrop spans the full width and runs from transparent at the top to black at the
    // bottom, so text near the bottom stays readable over whatever lies behind it.
    Box(
        modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(listOf(Color.Transparent, Color.Black))
            )
            .withTestTag(TEST_TAG_OFFLINE_MESSAGE),
        contentAlignment = Alignment.Center
    ) {
        // Both branches show the same resource title and the caller's text; only the arrangement
        // differs.
        if (narrow) {
            OfflineHintNarrow(text = text)
        } else {
            OfflineHintWide(text = text)
        }
    }
}

@Composable
fun OfflineHintWide(text: String, modifier: Modifier = Modifier) {
    // The width cap keeps the row from stretching on wide screens, and the parent Box's center
    // alignment places the capped row in the middle.
    Row(
        modifier = modifier
            .widthIn(max = width_narrowed_content)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Icon(
            icon = HawkinsIcon.SystemWifiOff,
            iconSize = HawkinsIconSize.Small,
            contentDescription = null,
            color = Token.Color.ForegroundPrimary
        )
        Text(
            text = stringResource(R.string.social_offline_screen_title),
            color = Token.Color.ForegroundPrimary,
            hawkinsFontStyle = Token.Typography.Title,
            textAlign = TextAlign.Center
        )
        // The caller's message is cut off after two lines.
        Text(
            text = text,
            color = Token.Color.ForegroundSecondary,
            hawkinsFontStyle = Token.Typography.Body,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
}

@Composable
fun OfflineHintNarrow(text: String, modifier: Modifier = Modifier) {
    // The vertical padding is 32 dp here against 12 dp in the wide layout, giving the stacked
    // content more room inside the gradient.
    Column(
        modifier = modifier
            .padding(horizontal = 12.dp, vertical = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The icon and title share one row, and the message sits centered below them.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                icon = HawkinsIcon.SystemWifiOff,
                iconSize = HawkinsIconSize.Small,
                contentDescription = null,
                color = Token.Color.ForegroundPrimary
            )
            Spacer(modifier = Modifier.size(8.dp))
            Text(
                text = stringResource(R.string.social_offline_screen_title),
                color = Token.Color.ForegroundPrimary,
                hawkinsFontStyle = Token.Typography.Title,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.size(2.dp))
        Text(
            text = text,
            color = Token.Color.ForegroundSecondary,
            hawkinsFontStyle = Token.Typography.Body,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
}

@Composable
fun OfflineHintFullScreen(modifier: Modifier = Modifier, onRetry: (() -> Unit)? = null) {
    // wrapContentHeight makes the column only as tall as its children, so where it sits on screen
    // is left to the caller's modifier.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .padding(horizontal = 12.dp)
            .withTestTag(TEST_TAG_OFFLINE_FULLSCREEN),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Icon(
            icon = HawkinsIcon.SystemWifiOff,
            iconSize = HawkinsIconSize.Standard,
            contentDescription = null,
            color = Token.Color.ForegroundPrimary
        )
        Text(
            text = stringResource(R.string.social_offline_screen_title),
            color = Token.Color.ForegroundPrimary,
            hawkinsFontStyle = Token.Typography.Headline,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.social_offline_screen_body),
            color = Token.Color.ForegroundSecondary,
            hawkinsFontStyle = Token.Typography.Body,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
        // Whether onRetry is null is the only thing that chooses between the retry button and the
        // loading indicator.
        if (onRetry != null) {
            Spacer(modifier = Modifier.size(16.dp))
            // The callback is passed straight through as the click handler.
            HawkinsButton(
                type = HawkinsButtonType.Primary,
                text = stringResource(R.string.social_offline_screen_retry_cta_button),
                onClick = onRetry
            )
        } else {
            // Without a retry action, a loading indicator takes the button's place.
            ProgressIndicator(
                modifier = Modifier.padding(16.dp).size(32.dp),
                variant = ProgressIndicatorVariant.Standard,
                strokeWidth = 2.dp
            )
        }
    }
}

/**
 * Renders the stacked narrow layout with the standard body text as the message.
 */
@Preview
@Composable
fun OfflineHintPreview() {
    OfflineHint(text = stringResource(R.string.social_offline_screen_body), narrow = true)
}

@Preview
@Composable
fun OfflineHintWidePreview() {
    OfflineHint(text = stringResource(R.string.social_offline_screen_body), narrow = false)
}

/**
 * No onRetry is passed, so this preview shows the spinner branch.
 */
@Preview
@Composable
fun OOfflineHintFullScreenNoRetryPreview() {
    OfflineHintFullScreen()
}

@Preview
@Composable
fun OfflineHintFullScreenPreview() {
    // An empty lambda is enough to make the retry button appear.
    OfflineHintFullScreen(onRetry = {})
}
