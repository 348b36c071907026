/*
 * Shows a guest-mode upsell card: a centred title, a description, and two full-width buttons for
 * signing in and registering. Each button click goes through a private extension on the given
 * DiscoveryMenuFragmentEventHandler, which turns it into one Event passed to handleEvent. The
 * composable keeps no state of its own except the scroll position. Handling the click is left
 * entirely to the handler. The test tags let UI tests find the whole upsell and each button.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.home.guest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Token
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.util.testTag
import com.netflix.nfgsdk.R

/** Test tags of the upsell and its buttons. */
internal const val TEST_TAG_UPSELL = "test_tag_upsell"
internal const val TEST_TAG_UPSELL_REGISTER = "test_tag_upsell_register"
internal const val TEST_TAG_UPSELL_SIGN_IN = "test_tag_upsell_sign_in"

/**
 * Each helper sends exactly one event, so the button lambdas don't name Event types themselves.
 */
private fun DiscoveryMenuFragmentEventHandler.upsellSignIn() {
    handleEvent(DiscoveryMenuFragmentEventHandler.Event.UpsellSignIn)
}

private fun DiscoveryMenuFragmentEventHandler.upsellRegister() {
    handleEvent(DiscoveryMenuFragmentEventHandler.Event.UpsellRegister)
}

@Composable
fun GuestModeUpsell(
    handler: DiscoveryMenuFragmentEventHandler,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier sizes this Box and the upsell tag goes on it. The inner Column is
    // placed with align(Center), which overrides the Box's TopStart default for that child.
    Box(modifier = modifier.testTag(TEST_TAG_UPSELL), contentAlignment = Alignment.TopStart) {
        // widthIn caps the card at 500dp on wide screens. Because clip, background and padding
        // come after verticalScroll, they apply to the scrolled content. So the rounded card and
        // its 24dp inset move with the text when the screen is too short to show everything.
        Column(
            modifier =
            Modifier
                .widthIn(max = 500.dp)
                .align(Alignment.Center)
                .verticalScroll(rememberScrollState())
                .clip(RoundedCornerShape(16.dp))
                .background(resolveColor(Token.Color.CardBackground))
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HawkinsText(
                text = stringResource(R.string.guest_mode_menu_upsell_title),
                typography = Token.Typography.Title,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))
            HawkinsText(
                text = stringResource(R.string.guest_mode_menu_upsell_description),
                color = Token.Color.SecondaryText,
                typography = Token.Typography.Body,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Sign in uses the Secondary style and register the lighter Tertiary style. Both fill
            // the card's width after padding, so they line up at the same width.
            HawkinsButton(
                type = HawkinsButtonType.Secondary,
                text = stringResource(R.string.guest_mode_menu_upsell_sign_in),
                onClick = { handler.upsellSignIn() },
                modifier = Modifier.fillMaxWidth().testTag(TEST_TAG_UPSELL_SIGN_IN),
                size = HawkinsButtonSize.Large,
            )
            Spacer(modifier = Modifier.height(8.dp))
            HawkinsButton(
                type = HawkinsButtonType.Tertiary,
                text = stringResource(R.string.guest_mode_menu_upsell_register),
                onClick = { handler.upsellRegister() },
                modifier = Modifier.fillMaxWidth().testTag(TEST_TAG_UPSELL_REGISTER),
                size = HawkinsButtonSize.Large,
            )
        }
    }
}

/**
 * The preview handler ignores every event, so tapping the buttons here does nothing. fillMaxWidth
 * gives the Box the full width, so the 500dp cap and the centring are visible.
 */
@Composable
fun GuestModeUpsellPreview() {
    GuestModeUpsell(
        handler = object : DiscoveryMenuFragmentEventHandler {
            override fun handleEvent(event: DiscoveryMenuFragmentEventHandler.Event) {
            }
        },
        modifier = Modifier.fillMaxWidth(),
    )
}
