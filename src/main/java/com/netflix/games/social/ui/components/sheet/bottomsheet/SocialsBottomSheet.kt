/*
 * Renders a sheet with a header row, one of four content slots chosen by a SocialsState, and an
 * optional footer, all inside one scrolling column. SocialsBottomSheet picks the slot from the
 * state, cross-fades between slots using sheetContentTransform, and hands the top row to
 * SocialsBottomSheetHeader. Callers supply each slot as a lambda that runs in a
 * BoxWithConstraintsScope, so a slot can read the width and height available to it. The loading,
 * error and empty slots draw nothing unless the caller provides them.
 */
package com.netflix.games.social.ui.components.sheet.bottomsheet

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.netflix.games.social.ui.SocialsState
import com.netflix.games.social.ui.models.SocialsModel
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.button.HawkinsIconButton
import com.netflix.hawkins.consumer.component.header.SocialsHeader
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.semantic.ColorToken as TextColor
import com.netflix.hawkins.consumer.tokens.semantic.TypographyToken as Typography
import com.netflix.games.social.ui.components.bottomsheet.buttons.SocialsMetric as FooterMetric
import com.netflix.games.social.ui.components.bottomsheet.buttons.MetricsSheet as SocialsFooter
import com.netflix.nfgsdk.R

/**
 * Generic Bottom Sheet composable
 *
 * @param state determines which slot will be rendered (Loading/Error/Empty/Content).
 * @param modifier optional outer [Modifier].
 * @param header optional title; when null, an empty spacer takes its place.
 * @param footer optional footer shown below the content.
 * @param onClose If provided, renders a trailing close icon button.
 * @param enabled Whether the close button and its tap are active.
 * @param loadedContent composable that renders [SocialsState.Content.model].
 * @param loadingContent shown for [SocialsState.Loading].
 * @param errorContent shown for [SocialsState.Error].
 * @param emptyContent shown for [SocialsState.Empty].
 */
@Composable
fun SocialsBottomSheet(
    state: SocialsState<SocialsModel>,
    modifier: Modifier = Modifier,
    header: SocialsHeader? = null,
    footer: FooterMetric? = null,
    onClose: (() -> Unit)? = null,
    enabled: Boolean = true,
    loadedContent: @Composable BoxWithConstraintsScope.(SocialsModel) -> Unit,
    loadingContent: @Composable BoxWithConstraintsScope.() -> Unit = { },
    errorContent: @Composable BoxWithConstraintsScope.() -> Unit = { },
    emptyContent: @Composable BoxWithConstraintsScope.() -> Unit = { },
) {
    // The caller's modifier is applied first, then full width and 16dp padding on every side, so
    // the caller's constraints bound everything inside.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // weight(1f, fill = false) lets this column grow up to the parent's height but shrink to
        // fit its content when that is smaller. Once the content is taller than that,
        // verticalScroll scrolls the header, body and footer together, not the body alone.
        Column(
            modifier = Modifier
                .padding(top = 8.dp)
                .verticalScroll(rememberScrollState())
                .weight(1f, fill = false),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            // Header (close button at top right)
            SocialsBottomSheetHeader(
                header = header,
                onClose = onClose,
                enabled = enabled,
            )

            // Content orchestration with cross-fade
            AnimatedContent(
                targetState = state,
                transitionSpec = { sheetContentTransform() },
                contentKey = { state ->
                    when (state) {
                        is SocialsState.Content -> state.model.key()
                        else -> state::class.java
                    }
                },
                label = "content",
            ) { target ->
                BoxWithConstraints(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // This matches on the target that AnimatedContent passes in, not the live
                    // state, so the outgoing slot keeps its old content while it fades. The
                    // contentKey above keys Content by model.key() and every other state by its
                    // class. A new Content with the same key therefore updates in place without a
                    // fade, while Loading to Content, or two Content models with different keys,
                    // cross-fade.
                    when (target) {
                        is SocialsState.Loading -> loadingContent()

                        // Error and Empty are matched by equality, while Loading and Content are
                        // matched by type.
                        SocialsState.Error -> errorContent()

                        is SocialsState.Content -> loadedContent(target.model)

                        SocialsState.Empty -> emptyContent()
                    }
                }
            }

            // When a footer appears it fades in from zero alpha; hiding it uses
            // AnimatedVisibility's default exit.
            AnimatedVisibility(
                visible = footer != null,
                enter = fadeIn(initialAlpha = 0f),
            ) {
                // This block is still composed while the footer exits, after footer has become
                // null, so the check draws nothing then. It also smart-casts footer to non-null
                // for SocialsFooter.
                if (footer != null) {
                    // The 10dp top padding separates the footer from the content slot above it.
                    SocialsFooter(
                        footer,
                        Modifier.padding(top = 10.dp),
                    )
                }
            }
        }
    }
}

/**
 * Lays out one row: a decorative logo, then the title or a flexible spacer, then the close button
 * or a 32dp spacer. Either the title or the Spacer takes weight(1f), so the trailing element stays
 * at the end whether or not a header is given.
 */
@Composable
private fun SocialsBottomSheetHeader(
    header: SocialsHeader?,
    modifier: Modifier = Modifier,
    onClose: (() -> Unit)?,
    enabled: Boolean = true,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Leading logo on the left
        Image(
            painter = painterResource(R.drawable.netflix_logo),
            contentDescription = null,
            contentScale = ContentScale.FillHeight,
            modifier = Modifier
                .padding(4.dp)
                .height(28.dp),
        )
        // Center/start-aligned title that shares available space
        if (header != null) {
            val title = header.title
            // Converts the header's own alignment to TextAlign. Because this when is an
            // expression, it must cover every SocialsHeader.Alignment value to compile.
            val alignment = when (header.alignment) {
                SocialsHeader.Alignment.Center -> TextAlign.Center
                SocialsHeader.Alignment.Start -> TextAlign.Start
            }
            // heading() marks the title for accessibility heading navigation. The padding comes
            // after weight, so it sits inside the weighted slot and adds 8dp on each side of the
            // text. The test tag lets UI tests find the title.
            val headerModifier = Modifier
                .semantics { heading() }
                .weight(1f)
                .padding(horizontal = HeaderPadding)
                .testTag("test_tag_socials_bottom_sheet_header")
            // The title is limited to two lines.
            HawkinsText(
                text = title,
                modifier = headerModifier,
                style = Typography.Title,
                color = TextColor.Primary,
                textAlign = alignment,
                maxLines = 2,
            )
        } else {
            // With no title, this spacer takes the weighted share of the row, so the close button
            // still lands at the end.
            Spacer(
                modifier = Modifier
                    .weight(1f),
            )
        }
        // Trailing icon button; pin to the top end
        if (onClose != null) {
            // A small tertiary close button; when enabled is false, tapping it does nothing.
            // align(Alignment.Top) keeps it at the top when a two-line title makes the row taller.
            HawkinsIconButton(
                buttonType = HawkinsButtonType.Tertiary,
                onClick = onClose,
                uiIcon = HawkinsIcon.Close,
                contentDescription = stringResource(R.string.accessibility_close_button_description),
                modifier = Modifier.align(Alignment.Top),
                size = HawkinsButtonSize.Small,
                enabled = enabled,
            )
        } else {
            // Fixed-width spacer in place of the close button
            Spacer(modifier = Modifier.width(CloseButtonSpacing))
        }
    }
}

/**
 * Worked timing: the outgoing slot fades out from 0 to 90ms, and the incoming slot waits 90ms,
 * then fades in from 90 to 310ms, so the two never show at the same time. SizeTransform(clip =
 * false) animates the size change between slots without clipping their content.
 */
private fun AnimatedContentTransitionScope<SocialsState<SocialsModel>>.sheetContentTransform(): ContentTransform =
    fadeIn(
        animationSpec = tween(
            durationMillis = 220,
            delayMillis = 90,
        ),
        initialAlpha = 0f,
    ) togetherWith fadeOut(
        animationSpec = tween(
            durationMillis = 90,
            delayMillis = 0,
        ),
        targetAlpha = 0f,
    ) using SizeTransform(clip = false)

/**
 * Horizontal padding on each side of the title, inside its weighted slot.
 */
private val HeaderPadding = 8.dp
/**
 * Width reserved at the trailing end when there is no close button.
 */
private val CloseButtonSpacing = 32.dp
