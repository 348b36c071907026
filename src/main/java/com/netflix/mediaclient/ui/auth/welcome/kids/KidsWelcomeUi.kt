/*
 * Builds a kids welcome screen in Compose and picks a portrait or landscape layout from the
 * current configuration's orientation. Both layouts combine a billboard image, the kids logo, a
 * heading and message, a Next button and a privacy button, and pass the caller's callbacks down
 * unchanged. WelcomeBillboardKids loads the image, trying imageUrl first and falling back to
 * defaultImageUrl, and reports through onBillboardVisible whether the primary image is showing.
 * The layouts also change spacing depending on whether any URL was given.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import android.content.res.Configuration
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.Text
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.ColorTokens
import com.netflix.imageloader.ImageLoader as NetflixImage
import com.netflix.mediaclient.util.withTestTag as testTag
import com.netflix.nfgsdk.R

@Composable
fun KidsWelcomeUi(
    onNextClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    imageUrl: String?,
    defaultKidsImageUrl: String?,
    onBillboardVisible: (Boolean) -> Unit,
) {
    // Orientation is read from the composition's configuration, so a rotation that changes the
    // configuration recomposes this function and swaps layouts. Both layouts receive the same
    // callbacks and URLs.
    val configuration = LocalConfiguration.current
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        KidsWelcomeLandscape(
            onNextClick = onNextClick,
            onPrivacyClick = onPrivacyClick,
            imageUrl = imageUrl,
            defaultKidsImageUrl = defaultKidsImageUrl,
            onBillboardVisible = onBillboardVisible,
        )
    } else {
        KidsWelcomePortrait(
            onNextClick = onNextClick,
            onPrivacyClick = onPrivacyClick,
            imageUrl = imageUrl,
            defaultKidsImageUrl = defaultKidsImageUrl,
            onBillboardVisible = onBillboardVisible,
        )
    }
}

/**
 * The layout shown depends on the configuration orientation, not on this function's name, and the
 * body is identical to the portrait no-image variant. With both URLs null, the billboard renders
 * nothing and reports false.
 */
@Composable
fun KidsWelcomeUiLandscapePreview_noImage() {
    KidsWelcomeUi(
        onNextClick = {},
        onPrivacyClick = {},
        imageUrl = null,
        defaultKidsImageUrl = null,
        onBillboardVisible = {},
    )
}

/**
 * With both URLs set, the billboard first tries "imageUrl" and falls back to "defaultImageUrl" if
 * loading fails. Only the configuration orientation separates this from the portrait variant.
 */
@Composable
fun KidsWelcomeUiLandscapePreview_withImage() {
    KidsWelcomeUi(
        onNextClick = {},
        onPrivacyClick = {},
        imageUrl = "imageUrl",
        defaultKidsImageUrl = "defaultImageUrl",
        onBillboardVisible = {},
    )
}

@Composable
fun KidsWelcomeUiPortraitPreview_noImage() {
    KidsWelcomeUi(
        onNextClick = {},
        onPrivacyClick = {},
        imageUrl = null,
        defaultKidsImageUrl = null,
        onBillboardVisible = {},
    )
}

@Composable
fun KidsWelcomeUiPortraitPreview_withImage() {
    KidsWelcomeUi(
        onNextClick = {},
        onPrivacyClick = {},
        imageUrl = "imageUrl",
        defaultKidsImageUrl = "defaultImageUrl",
        onBillboardVisible = {},
    )
}

@Composable
fun WelcomeBillboardKids(
    modifier: Modifier,
    imageUrl: String?,
    defaultImageUrl: String?,
    onBillboardVisible: (Boolean) -> Unit,
) {
    // The parameter is shadowed below. In inspection mode the billboard is given an explicit size:
    // half the width in landscape, the full area in portrait. Otherwise the caller's modifier is
    // used as is.
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    val modifier = if (LocalInspectionMode.current) {
        if (isLandscape) modifier.fillMaxHeight().fillMaxWidth(0.5f) else modifier.fillMaxHeight()
            .fillMaxWidth()
    } else modifier
    // In landscape the billboard sits beside the content at full height, so it scales to height.
    // In portrait it spans the column width, so it scales to width.
    val contentScale  = if (isLandscape) ContentScale.FillHeight else ContentScale.FillWidth
    val accessibilityDescription = stringResource(R.string.accessibility_Kids_welcome_billboard)
    // Only a successfully loaded primary image reports the billboard as visible.
    if (imageUrl != null) {
        // If the primary image fails, the error slot reports false and then renders a second
        // loader for defaultImageUrl. That second loader has no callbacks, so its outcome never
        // changes what was reported.
        NetflixImage(
            url = imageUrl,
            contentDescription = accessibilityDescription,
            modifier = modifier,
            onSuccess = { onBillboardVisible(true) },
            error = {
                onBillboardVisible(false)
                NetflixImage(
                    url = defaultImageUrl,
                    contentDescription = stringResource(R.string.accessibility_Kids_welcome_billboard),
                    modifier = modifier,
                    scale = contentScale,
                )
            },
            scale = contentScale,
        )
    } else if (defaultImageUrl != null) {
        // With only a default URL, both success and failure report false. A default image is
        // therefore never counted as the billboard being visible.
        NetflixImage(
            url = defaultImageUrl,
            contentDescription = accessibilityDescription,
            modifier = modifier,
            onSuccess = { onBillboardVisible(false) },
            error = { onBillboardVisible(false) },
            scale = contentScale,
        )
    } else {
        // This branch has no image to load, so it reports false from an effect keyed on imageUrl.
        // That runs once on entering the branch instead of on every recomposition.
        LaunchedEffect(imageUrl) {
            onBillboardVisible(false)
        }
    }
}

@Composable
private fun KidsWelcomeLogo(
    modifier: Modifier = Modifier,
) {
    // The logo box fills the width and pads 16dp on each side. ContentScale.None keeps the
    // drawable at its own size, centered, with 20dp below it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.kids_brand_logo),
            contentDescription = stringResource(R.string.accessibility_menu_netflix_header_logo),
            modifier = Modifier
                .padding(bottom = 20.dp)
                .align(Alignment.Center)
                .testTag("logo"),
            contentScale = ContentScale.None,
        )
    }
}

@Composable
private fun KidsWelcomeContent(
    onNextClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The column scrolls vertically, so the heading, message and button stay reachable when the
    // parent gives it less height than they need. This happens in landscape or on short screens.
    Column(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.label_welcome_to_netflix_kids_games),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .testTag("header"),
            color = Tokens.ColorToken.Foreground,
            style = Tokens.Typography.Heading,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.label_welcome_signin_kids_message),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(),
            color = Tokens.ColorToken.Foreground,
            style = Tokens.Typography.Body,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // The Next button spans the full column width, which is capped by the caller's widthIn or
        // sizeIn. It forwards clicks straight to onNextClick.
        HawkinsButton(
            type = HawkinsButtonType.Brand,
            text = stringResource(R.string.button_next),
            onClick = onNextClick,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("next_button"),
            size = HawkinsButtonSize.Large,
        )
    }
}

@Composable
private fun KidsWelcomePortrait(
    onNextClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    imageUrl: String?,
    defaultKidsImageUrl: String?,
    onBillboardVisible: (Boolean) -> Unit,
) {
    Box(
        modifier = Modifier
            .background(ColorTokens.resolve(Tokens.ColorToken.Background))
            .fillMaxSize()
    ) {
        // The background is drawn first and matched to the Box's size, so every later child stacks
        // on top of it.
        Image(
            painter = painterResource(R.drawable.kids_background),
            contentDescription = stringResource(R.string.accessibility_menu_netflix_header_logo),
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        // hasImage is true when either URL is non-null. For example, imageUrl = null with
        // defaultKidsImageUrl = "x" still counts. It chooses between two arrangements:
        // bottom-aligned with a 32dp top spacer, or SpaceBetween with privacy top padding and a
        // 1dp trailing spacer.
        val hasImage = imageUrl != null || defaultKidsImageUrl != null
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 32.dp),
            verticalArrangement = if (hasImage) Arrangement.Bottom else Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (hasImage) {
                Spacer(modifier = Modifier.height(32.dp))
            }
            // weight(1f) gives the billboard whatever height the other children leave in the
            // column. The chain also rounds its corners and animates size changes as the image
            // arrives.
            val modifier = remember {
                Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(20.dp))
                    .fillMaxWidth()
                    .animateContentSize()
            }
            WelcomeBillboardKids(
                modifier = modifier,
                imageUrl = imageUrl,
                defaultImageUrl = defaultKidsImageUrl,
                onBillboardVisible = onBillboardVisible,
            )
            // The privacy button is right-aligned in a full-width row between the billboard and
            // the logo. The row animates its size so layout shifts are smoothed.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Without an image, the top of the column holds the privacy row, so 32dp of top
                // padding keeps it away from the screen edge.
                val privacyModifier = if (hasImage) Modifier else Modifier.padding(top = 32.dp)
                HawkinsButton(
                    type = HawkinsButtonType.Tertiary,
                    text = stringResource(R.string.label_welcome_dialog_privacy_link),
                    onClick = onPrivacyClick,
                    modifier = privacyModifier
                        .minimumInteractiveComponentSize()
                        .testTag("privacy"),
                )
            }
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Logo and content are capped at 480dp wide so text and button do not stretch
                // across wide portrait screens.
                KidsWelcomeLogo(
                    modifier = Modifier.widthIn(max = 480.dp)
                )
                KidsWelcomeContent(
                    modifier = Modifier.widthIn(max = 480.dp),
                    onNextClick = onNextClick,
                )
                // A 48dp spacer keeps the Next button clear of the bottom edge.
                Spacer(modifier = Modifier.height(48.dp))
            }
            // Under SpaceBetween, this last 1dp spacer takes the bottom slot. That pushes the logo
            // and content group into the space between the privacy row and the bottom edge.
            if (!hasImage) {
                Spacer(modifier = Modifier.height(1.dp))
            }
        }
    }
}

@Composable
private fun KidsWelcomeLandscape(
    onNextClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    imageUrl: String?,
    defaultKidsImageUrl: String?,
    onBillboardVisible: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorTokens.resolve(Tokens.ColorToken.Background)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The left box fills the height and takes its width from the billboard, so it may start
        // narrow. animateContentSize animates the widening once an image loads, and the right box
        // takes the remaining width.
        Box(modifier = Modifier
            .fillMaxHeight()
            .animateContentSize()) {
            WelcomeBillboardKids(
                modifier = Modifier.fillMaxHeight(),
                imageUrl = imageUrl,
                defaultImageUrl = defaultKidsImageUrl,
                onBillboardVisible = onBillboardVisible,
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .animateContentSize(),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(R.drawable.kids_background),
                contentDescription = stringResource(R.string.accessibility_menu_netflix_header_logo),
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds,
            )
            // Padding is applied after the 48dp minimum size, so the 32dp inset lies inside that
            // minimum. Align places the button at the top-right corner over the background image.
            HawkinsButton(
                type = HawkinsButtonType.Tertiary,
                text = stringResource(R.string.label_welcome_dialog_privacy_link),
                onClick = onPrivacyClick,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .minimumInteractiveComponentSize()
                    .padding(32.dp)
                    .testTag("privacy"),
            )
            // The content column is capped at 520dp wide and centered in the right-hand box.
            // Unlike portrait, the logo and content take no width limit of their own.
            Column(
                modifier = Modifier
                    .sizeIn(maxWidth = 520.dp)
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                KidsWelcomeLogo()
                KidsWelcomeContent(
                    onNextClick = onNextClick,
                )
            }
        }
    }
}

/**
 * Adds a 48dp by 48dp minimum to whatever the receiver modifier already holds, with no maximum.
 * Larger content keeps its own size, while smaller content is enlarged to the minimum.
 */
@Composable
fun Modifier.minimumInteractiveComponentSize(): Modifier {
    return then(
        Modifier.sizeIn(
            minWidth = 48.dp,
            minHeight = 48.dp,
        )
    )
}
