/*
 * Renders the guest-mode welcome screen in Compose. The view-model overload collects three state
 * flows and hands plain values to the stateless overload. That overload picks a landscape or
 * portrait layout from the box's constraints and can overlay an error dialog. Both layouts show
 * the same logo, markdown description, play button and sign-in button, and send clicks to the
 * shared UiEventHandler as WelcomeGuestUiEvent values. While isCreatingGuest is true, the play
 * button shows loading and the sign-in button is disabled.
 */
package com.netflix.mediaclient.ui.auth.welcome.guestmode

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.netflix.games.social.ui.components.common.ErrorCodeDialog as ErrorDialog
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.component.text.HawkinsTextContent
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.mediaclient.ui.auth.welcome.guestmode.model.WelcomeGuestAssets
import com.netflix.mediaclient.ui.common.compose.ActionButton
import com.netflix.mediaclient.ui.common.compose.ActionButtonProperties
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import com.netflix.mediaclient.ui.common.compose.horizontalFadingEdge
import com.netflix.mediaclient.ui.common.compose.impression
import com.netflix.mediaclient.ui.common.compose.verticalFadingEdge
import com.netflix.mediaclient.util.BitmapUtils
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Tags applied through withTestTag so UI tests can find the screen, the two buttons and the error
 * dialog; both layouts reuse the play and sign-in tags, so a test finds them in either
 * orientation.
 */
const val TEST_TAG_WELCOME_GUEST = "test_tag_welcome_guest"
const val TEST_TAG_WELCOME_GUEST_PLAY = "test_tag_welcome_guest_play"
const val TEST_TAG_WELCOME_GUEST_SIGN_IN = "test_tag_welcome_guest_sign_in"
const val TEST_TAG_WELCOME_GUEST_ERROR_DIALOG = "test_tag_welcome_guest_error_dialog"

@Composable
fun WelcomeGuestScreen(
    model: WelcomeGuestViewModel,
    modifier: Modifier = Modifier
) {
    // Reading .value of each lifecycle-aware collection makes this composable recompose whenever
    // any of the three flows emits. The screen tag is added before the modifier is passed down, so
    // the error dialog's modifier carries both the screen tag and its own tag.
    WelcomeGuestScreen(
        assets = model.welcomeGuestAssets.collectAsStateWithLifecycle().value,
        isCreatingGuest = model.inProgressCreatingGuest.collectAsStateWithLifecycle().value,
        showError = model.showErrorState.collectAsStateWithLifecycle().value,
        handler = model.uiEventHandler,
        modifier = modifier.withTestTag(TEST_TAG_WELCOME_GUEST)
    )
}

@Composable
fun WelcomeGuestScreen(
    assets: WelcomeGuestAssets?,
    isCreatingGuest: Boolean,
    showError: ShowError,
    handler: UiEventHandler,
    modifier: Modifier = Modifier
) {
    // With null assets nothing is laid out, but the error check below runs independently, so an
    // error dialog can still appear over an empty screen.
    if (assets != null) {
        BoxWithConstraints(modifier.fillMaxSize()) {
            // Strictly wider than tall counts as landscape; a square box such as 400dp by 400dp
            // takes the portrait path.
            val isLandscape = maxWidth > maxHeight
            if (isLandscape) {
                LandscapeLayout(assets, isCreatingGuest, handler)
            } else {
                PortraitLayout(assets, isCreatingGuest, handler)
            }
        }
    }

    // The dialog sits outside the assets branch and uses the error code from showError; confirming
    // sends CloseErrorDialog carrying showError.event back through the same handler.
    if (showError.show) {
        ErrorDialog(
            onConfirm = {
                handler.onUiEvent(
                    BaseUiEvent.CloseErrorDialog(showError.event)
                )
            },
            modifier = modifier.withTestTag(TEST_TAG_WELCOME_GUEST_ERROR_DIALOG),
            errorCode = showError.errorCode
        )
    }
}

/**
 * Emitted inside the caller's BoxWithConstraints, so the full-size gradient and the Row stack,
 * with the Row drawn over the gradient.
 */
@Composable
private fun LandscapeLayout(
    assets: WelcomeGuestAssets,
    isCreatingGuest: Boolean,
    handler: UiEventHandler
) {
    Image(
        painter = painterResource(R.drawable.welcome_gradient),
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Unweighted, so the Row measures it first; it fills the Row's height, scales to that
        // height, and fades horizontally across the first 0 to 0.3 of the fade range.
        Image(
            painter = painterResource(assets.gamePreviewImageId),
            contentDescription = null,
            modifier = Modifier
                .fillMaxHeight()
                .horizontalFadingEdge(fadeStartRatio = 0F, fadeEndRatio = 0.3F)
                .impression { },
            contentScale = ContentScale.FillHeight
        )
        // As the only weighted child it is given the width left over after the preview image, at
        // full height.
        ScrollableGuestContent(assets, isCreatingGuest, handler, Modifier.weight(0.55F).fillMaxHeight())
    }
}

@Composable
private fun ScrollableGuestContent(
    assets: WelcomeGuestAssets,
    isCreatingGuest: Boolean,
    handler: UiEventHandler,
    modifier: Modifier = Modifier
) {
    // Remembered outside the BoxWithConstraints lambda, so this composable owns the scroll
    // position rather than the constraints subcomposition.
    val scrollState = rememberScrollState()
    BoxWithConstraints(modifier) {
        // Side padding is 10% of the pane width, applied before the 450dp cap. For example, a
        // 600dp pane gives 60dp per side, leaving 480dp, which is capped to 450dp. verticalScroll
        // comes after fillMaxHeight, so content taller than the pane scrolls inside a full-height
        // viewport.
        Column(
            modifier = Modifier
                .padding(horizontal = this.maxWidth * 0.1F)
                .align(Alignment.Center)
                .widthIn(max = 450.dp)
                .fillMaxHeight()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.ic_logo_netflix_games),
                contentDescription = null,
                modifier = Modifier.width(130.dp),
                contentScale = ContentScale.FillWidth
            )

            Spacer(Modifier.height(16.dp))

            HawkinsText(
                content = HawkinsTextContent.Markdown(assets.descriptionMarkdown),
                modifier = Modifier.fillMaxWidth(),
                typography = HawkinsTokens.Typography.Default,
                color = HawkinsTokens.TextColor.Default,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(32.dp))

            // Both buttons key off isCreatingGuest: this one shows its loading state, and the
            // sign-in button below is disabled for the same period.
            ActionButton(
                text = assets.playButtonText,
                onClick = { handler.onUiEvent(WelcomeGuestUiEvent.OnPlayAsGuestClicked) },
                modifier = Modifier.fillMaxWidth(),
                buttonType = HawkinsButtonType.Brand,
                isLoading = isCreatingGuest,
                properties = ActionButtonProperties(isFullWidth = true),
                testTag = TEST_TAG_WELCOME_GUEST_PLAY
            )

            Spacer(Modifier.height(16.dp))

            val signInButtonText = assets.signInButtonText
            HawkinsButton(
                type = HawkinsButtonType.Secondary,
                text = signInButtonText,
                onClick = { handler.onUiEvent(WelcomeGuestUiEvent.OnSignInClicked) },
                modifier = Modifier
                    .fillMaxWidth()
                    .withTestTag(TEST_TAG_WELCOME_GUEST_SIGN_IN),
                enabled = !isCreatingGuest
            )
        }
    }
}

/**
 * Stacks three layers in the constraints box: the transformed gradient, the preview image at the
 * top, and the content column pinned to the bottom, each drawn over the previous.
 */
@Composable
private fun BoxWithConstraintsScope.PortraitLayout(
    assets: WelcomeGuestAssets,
    isCreatingGuest: Boolean,
    handler: UiEventHandler
) {
    // Loaded as an ImageBitmap rather than a painter so it can be converted to an Android bitmap
    // for BitmapUtils.transform.
    val gradient = ImageBitmap.imageResource(R.drawable.welcome_gradient)
    // Keyed on the loaded gradient, so the transform and conversion run once per bitmap instead of
    // on every recomposition.
    val bitmap = remember(gradient) {
        BitmapUtils.transform(gradient.asAndroidBitmap()).asImageBitmap()
    }
    Image(
        bitmap = bitmap,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillBounds
    )

    // Fills the box width at its default top-start position and fades vertically across the first
    // 0 to 0.4 of the fade range; the content column drawn later overlaps its lower part when
    // space is short.
    Image(
        painter = painterResource(assets.gamePreviewImageId),
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .verticalFadingEdge(fadeStartRatio = 0F, fadeEndRatio = 0.4F)
            .impression { },
        contentScale = ContentScale.FillWidth
    )

    // The BoxWithConstraintsScope receiver is also a BoxScope, which is what lets
    // PortraitGuestContent call align on its column.
    PortraitGuestContent(assets, isCreatingGuest, handler)
}

@Composable
private fun BoxScope.PortraitGuestContent(
    assets: WelcomeGuestAssets,
    isCreatingGuest: Boolean,
    handler: UiEventHandler
) {
    // Pinned bottom-center with 20dp side margins and a 48dp bottom margin, with width capped at
    // 520dp. For example, a 400dp box gives a 360dp column. Unlike the landscape content, this
    // column does not scroll.
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .padding(bottom = 48.dp)
            .align(Alignment.BottomCenter)
            .widthIn(max = 520.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_logo_netflix_games),
            contentDescription = null,
            modifier = Modifier.width(130.dp),
            contentScale = ContentScale.FillWidth
        )

        Spacer(Modifier.height(16.dp))

        HawkinsText(
            content = HawkinsTextContent.Markdown(assets.descriptionMarkdown),
            modifier = Modifier.fillMaxWidth(),
            typography = HawkinsTokens.Typography.Default,
            color = HawkinsTokens.TextColor.Default,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(32.dp))

        // Mirrors the landscape play button, including the shared test tag and the loading state
        // tied to isCreatingGuest.
        ActionButton(
            text = assets.playButtonText,
            onClick = { handler.onUiEvent(WelcomeGuestUiEvent.OnPlayAsGuestClicked) },
            modifier = Modifier.fillMaxWidth(),
            buttonType = HawkinsButtonType.Brand,
            isLoading = isCreatingGuest,
            properties = ActionButtonProperties(isFullWidth = true),
            testTag = TEST_TAG_WELCOME_GUEST_PLAY
        )

        Spacer(Modifier.height(16.dp))

        val signInButtonText = assets.signInButtonText
        HawkinsButton(
            type = HawkinsButtonType.Secondary,
            text = signInButtonText,
            onClick = { handler.onUiEvent(WelcomeGuestUiEvent.OnSignInClicked) },
            modifier = Modifier
                .fillMaxWidth()
                .withTestTag(TEST_TAG_WELCOME_GUEST_SIGN_IN),
            enabled = !isCreatingGuest
        )
    }
}
