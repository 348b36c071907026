/*
 * Renders a PIN keypad in Compose: a grid of round digit keys 1–9 and 0, plus a backspace key.
 * Typed digits collect in local state, and the whole current entry goes to onSubmit after every
 * key press, deletion or controller reset. NumberPad owns the entry string and sets explicit D-pad
 * focus links between keys. The caller's focus requesters connect the pad's edges to the rest of
 * the screen. Each digit key passes through NumberPadKey into KeyRoundButton, which applies theme
 * colours, ripple, a circular shape and an optional border. buttonSize scales the keys, the
 * backspace key and the blank cell with the font scale, so the grid stays aligned.
 */
package com.netflix.mediaclient.ui.auth.parentalgate

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonSize
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.ripple.RippleStyle
import com.netflix.hawkins.consumer.component.ripple.rippleConfiguration
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.semantic.SemanticColor
import com.netflix.hawkins.consumer.tokens.theme.LocalTheme
import com.netflix.hawkins.consumer.tokens.theme.resolveColor
import com.netflix.hawkins.consumer.tokens.theme.resolveTextStyle
import com.netflix.nfgsdk.R
import kotlinx.coroutines.flow.collectLatest
import kotlin.ranges.coerceIn

/**
 * Reports the full entry, not just the newest digit, and calls onSubmit on every change with no
 * length limit. The caller decides when an entry is complete. The caller's initialFocusRequester
 * is attached to key 1 and backFocusRequester to the backspace key, so the caller can move focus
 * onto the pad.
 */
@Composable
fun NumberPad(
    initialFocusRequester: FocusRequester,
    backFocusRequester: FocusRequester,
    upFocusRequester: FocusRequester,
    downFocusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    controller: NumberPadClearController = remember { NumberPadClearController() },
    onSubmit: (String) -> Unit,
) {
    // Held with remember, so it survives recomposition but starts empty again when the pad leaves
    // and re-enters composition. Pressing 1, 2, 3 reports "1", then "12", then "123".
    var pinInEntry by remember { mutableStateOf("") }

    // remember has no key here, so the requester passed on first composition is kept even if a
    // later recomposition passes a different one; the same applies to the backspace requester.
    val oneFocusRequester = remember { initialFocusRequester }
    // Inner keys get their own requesters, remembered so the focus links below point at the same
    // objects across recompositions.
    val twoFocusRequester = remember { FocusRequester() }
    val threeFocusRequester = remember { FocusRequester() }
    val fourFocusRequester = remember { FocusRequester() }
    val fiveFocusRequester = remember { FocusRequester() }
    val sixFocusRequester = remember { FocusRequester() }
    val sevenFocusRequester = remember { FocusRequester() }
    val eightFocusRequester = remember { FocusRequester() }
    val nineFocusRequester = remember { FocusRequester() }
    val zeroFocusRequester = remember { FocusRequester() }
    val backButtonFocusRequester = remember { backFocusRequester }

    // Keyed on controller, so passing a new controller instance restarts collection. Each
    // resetEvent emission clears the entry and reports the empty string through onSubmit, the same
    // path every key press uses. collectLatest cancels an unfinished handler when a newer emission
    // arrives.
    LaunchedEffect(controller) {
        controller.resetEvent.collectLatest {
            pinInEntry = ""
            onSubmit(pinInEntry)
        }
    }

    // Matches the 12.dp vertical spacing between rows, so keys are spaced evenly in both
    // directions.
    val spacerWidth = remember { 12.dp }

    // Forces left-to-right layout so right-to-left locales keep 1 at the left of the top row. This
    // also keeps the left/right focus links below matching the keys' on-screen positions.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // The outer column spans the available width and centres the narrower keypad column inside
        // it.
        Column(
            modifier = modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // IntrinsicSize.Min sizes this column to its rows' minimum intrinsic width, three keys
            // plus two spacers. The fillMaxWidth rows below therefore stay that wide instead of
            // spreading across the screen.
            Column(
                modifier = Modifier
                    .testTag("number_pad")
                    .width(IntrinsicSize.Min),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    NumberPadKey(
                        "1",
                        modifier =
                            Modifier
                                .focusRequester(oneFocusRequester)
                                .focusProperties {
                                    // Up from any top-row key leaves the pad through the caller's
                                    // upFocusRequester.
                                    up = upFocusRequester
                                    right = twoFocusRequester
                                    // Key 1 sets no left link, and key 3 sets no right link, so
                                    // those moves fall back to Compose's default focus search.
                                    down = fourFocusRequester
                                },
                        onClick = {
                            pinInEntry += "1"
                            onSubmit(pinInEntry)
                        },
                    )
                    Spacer(Modifier.width(spacerWidth))
                    NumberPadKey(
                        "2",
                        modifier =
                            Modifier
                                .focusRequester(twoFocusRequester)
                                .focusProperties {
                                    up = upFocusRequester
                                    left = oneFocusRequester
                                    right = threeFocusRequester
                                    down = fiveFocusRequester
                                },
                        onClick = {
                            pinInEntry += "2"
                            onSubmit(pinInEntry)
                        },
                    )
                    Spacer(Modifier.width(spacerWidth))
                    NumberPadKey(
                        "3",
                        modifier =
                            Modifier
                                .focusRequester(threeFocusRequester)
                                .focusProperties {
                                    up = upFocusRequester
                                    left = twoFocusRequester
                                    down = sixFocusRequester
                                },
                        onClick = {
                            pinInEntry += "3"
                            onSubmit(pinInEntry)
                        },
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    NumberPadKey(
                        "4",
                        modifier =
                            Modifier
                                .focusRequester(fourFocusRequester)
                                .focusProperties {
                                    // Middle-row links point straight at the keys above and below
                                    // in the same column.
                                    up = oneFocusRequester
                                    right = fiveFocusRequester
                                    down = sevenFocusRequester
                                },
                        onClick = {
                            pinInEntry += "4"
                            onSubmit(pinInEntry)
                        },
                    )
                    Spacer(Modifier.width(spacerWidth))
                    NumberPadKey(
                        "5",
                        modifier =
                            Modifier
                                .focusRequester(fiveFocusRequester)
                                .focusProperties {
                                    up = twoFocusRequester
                                    left = fourFocusRequester
                                    right = sixFocusRequester
                                    down = eightFocusRequester
                                },
                        onClick = {
                            pinInEntry += "5"
                            onSubmit(pinInEntry)
                        },
                    )
                    Spacer(Modifier.width(spacerWidth))
                    NumberPadKey(
                        "6",
                        modifier =
                            Modifier
                                .focusRequester(sixFocusRequester)
                                .focusProperties {
                                    up = threeFocusRequester
                                    left = fiveFocusRequester
                                    down = nineFocusRequester
                                },
                        onClick = {
                            pinInEntry += "6"
                            onSubmit(pinInEntry)
                        },
                    )
                }

                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    NumberPadKey(
                        "7",
                        modifier =
                            Modifier
                                .focusRequester(sevenFocusRequester)
                                .focusProperties {
                                    up = fourFocusRequester
                                    right = eightFocusRequester
                                    // Both 7 and 8 send focus down to 0. The cell under 7 is a
                                    // blank spacer, so 0 is the nearest key below.
                                    down = zeroFocusRequester
                                },
                        onClick = {
                            pinInEntry += "7"
                            onSubmit(pinInEntry)
                        },
                    )
                    Spacer(Modifier.width(spacerWidth))
                    NumberPadKey(
                        "8",
                        modifier =
                            Modifier
                                .focusRequester(eightFocusRequester)
                                .focusProperties {
                                    up = fiveFocusRequester
                                    left = sevenFocusRequester
                                    right = nineFocusRequester
                                    down = zeroFocusRequester
                                },
                        onClick = {
                            pinInEntry += "8"
                            onSubmit(pinInEntry)
                        },
                    )
                    Spacer(Modifier.width(spacerWidth))
                    NumberPadKey(
                        "9",
                        modifier =
                            Modifier
                                .focusRequester(nineFocusRequester)
                                .focusProperties {
                                    up = sixFocusRequester
                                    left = eightFocusRequester
                                    // 9 moves down to the backspace key, which sits directly
                                    // beneath it in the bottom row.
                                    down = backButtonFocusRequester
                                },
                        onClick = {
                            pinInEntry += "9"
                            onSubmit(pinInEntry)
                        },
                    )
                }

                // The bottom row holds a blank cell, then 0, then backspace, so 0 sits under 8 and
                // backspace under 9.
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    // An empty spacer the size of a key fills the first column. Without it, 0 and
                    // backspace would move left and the columns would no longer line up.
                    Spacer(
                        modifier = Modifier.size(buttonSize()),
                    )
                    Spacer(Modifier.width(spacerWidth))
                    NumberPadKey(
                        "0",
                        modifier =
                            Modifier
                                .wrapContentSize()
                                .focusRequester(zeroFocusRequester)
                                .focusProperties {
                                    up = eightFocusRequester
                                    // The cell left of 0 is blank, so left from 0 jumps to 7
                                    // instead.
                                    left = sevenFocusRequester
                                    right = backButtonFocusRequester
                                    // Down from 0 or backspace leaves the pad through the caller's
                                    // downFocusRequester.
                                    down = downFocusRequester
                                },
                        onClick = {
                            pinInEntry += "0"
                            onSubmit(pinInEntry)
                        },
                    )
                    Spacer(Modifier.width(spacerWidth))
                    // Backspace uses HawkinsButton rather than KeyRoundButton, sized with
                    // buttonSize() to match the digit keys. dropLast(1) on an empty entry returns
                    // an empty string, so pressing it with nothing typed reports "" again.
                    HawkinsButton(
                        type = HawkinsButtonType.Tertiary,
                        onClick = {
                            pinInEntry = pinInEntry.dropLast(1)
                            onSubmit(pinInEntry)
                        },
                        icon = HawkinsIcon.Backspace,
                        accessibilityLabel = stringResource(R.string.player_gate_number_pad_back),
                        modifier =
                            Modifier
                                .size(buttonSize())
                                .focusRequester(backButtonFocusRequester)
                                .focusProperties {
                                    // Up returns to 9 and left to 0, mirroring the links those
                                    // keys point at backspace.
                                    up = nineFocusRequester
                                    left = zeroFocusRequester
                                    down = downFocusRequester
                                },
                        size = HawkinsButtonSize.Large,
                    )
                }
            }
        }
    }
}

/**
 * Wraps one digit key. The label is used as the visible text, the accessibility description and
 * the test tag suffix, so key 5 is tagged "number_pad_button_5". The caller's modifier comes first
 * in the chain, ahead of the size and tag.
 */
@Composable
private fun NumberPadKey(
    label: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // KeyRoundButton adds size(48.dp) for Large later in the chain. In Compose the earlier
    // size(buttonSize()) constraint takes precedence, so keys render at 60–80dp rather than 48dp.
    KeyRoundButton(
        type = HawkinsButtonType.Secondary,
        onClick = onClick,
        label = label,
        contentDescription = label,
        modifier =
            modifier
                .size(buttonSize())
                .testTag("number_pad_button_$label"),
        size = HawkinsButtonSize.Large,
    )
}

/**
 * Draws a circular Material 3 Button coloured from Hawkins semantic tokens. The theme defaults to
 * LocalTheme.current. The type picks the colour set, ripple and border, and the size picks the
 * diameter.
 */
@Composable
private fun KeyRoundButton(
    type: HawkinsButtonType,
    onClick: () -> Unit,
    label: String,
    contentDescription: String,
    modifier: Modifier = Modifier,
    typography: Tokens.Typography = Tokens.Typography.ButtonLabel,
    theme: Theme = LocalTheme.current,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true,
) {
    // Declared without values and assigned in each when branch. Every path must set both, so a new
    // HawkinsButtonType value without a branch would fail to compile.
    val colors: ButtonColors
    val rippleStyle: RippleStyle
    when (type) {
        HawkinsButtonType.Primary -> {
            // resolveColor turns each semantic token into a concrete colour for the current theme,
            // for both enabled and disabled states.
            colors = ButtonDefaults.buttonColors(
                containerColor = resolveColor(SemanticColor.ButtonPrimaryBackground, theme),
                contentColor = resolveColor(SemanticColor.ButtonPrimaryForeground, theme),
                disabledContainerColor = resolveColor(SemanticColor.ButtonPrimaryBackgroundDisabled, theme),
                disabledContentColor = resolveColor(SemanticColor.ButtonPrimaryForegroundDisabled, theme),
            )
            rippleStyle = RippleStyle(theme, SemanticColor.ButtonPrimaryRipple)
        }
        HawkinsButtonType.Secondary -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = resolveColor(SemanticColor.ButtonSecondaryBackground, theme),
                contentColor = resolveColor(SemanticColor.ButtonSecondaryForeground, theme),
                disabledContainerColor = resolveColor(SemanticColor.ButtonSecondaryBackgroundDisabled, theme),
                disabledContentColor = resolveColor(SemanticColor.ButtonSecondaryForegroundDisabled, theme),
            )
            rippleStyle = RippleStyle(theme, SemanticColor.ButtonSecondaryRipple)
        }
        HawkinsButtonType.Tertiary -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = resolveColor(SemanticColor.ButtonTertiaryBackground, theme),
                contentColor = resolveColor(SemanticColor.ButtonTertiaryForeground, theme),
                disabledContainerColor = resolveColor(SemanticColor.ButtonTertiaryBackground, theme),
                disabledContentColor = resolveColor(SemanticColor.ButtonTertiaryForegroundDisabled, theme),
            )
            rippleStyle = RippleStyle(theme, SemanticColor.ButtonTertiaryRipple)
        }
        HawkinsButtonType.Supplemental -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = resolveColor(SemanticColor.ButtonSupplementalBackground, theme),
                contentColor = resolveColor(SemanticColor.ButtonSupplementalForeground, theme),
                disabledContainerColor = resolveColor(SemanticColor.ButtonSupplementalBackgroundDisabled, theme),
                disabledContentColor = resolveColor(SemanticColor.ButtonSupplementalForegroundDisabled, theme),
            )
            rippleStyle = RippleStyle(theme, SemanticColor.ButtonSupplementalRipple)
        }
        HawkinsButtonType.Brand -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = resolveColor(SemanticColor.ButtonBrandBackground, theme),
                contentColor = resolveColor(SemanticColor.ButtonSupplementalForeground, theme),
                disabledContainerColor = resolveColor(SemanticColor.ButtonBrandBackgroundDisabled, theme),
                disabledContentColor = resolveColor(SemanticColor.ButtonBrandForegroundDisabled, theme),
            )
            rippleStyle = RippleStyle(theme, SemanticColor.ButtonBrandRipple)
        }
    }

    // Small gives 32.dp, Standard 40.dp and Large 48.dp. This is applied after any size already in
    // the caller's modifier.
    val buttonDiameter = when (size) {
        HawkinsButtonSize.Small -> 32.dp
        HawkinsButtonSize.Standard -> 40.dp
        HawkinsButtonSize.Large -> 48.dp
    }

    // Supplying the chosen ripple through LocalRippleConfiguration makes the Button's press
    // feedback use that type's ripple colour.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration(rippleStyle)) {
        Button(
            onClick = onClick,
            modifier =
                modifier
                    .size(buttonDiameter)
                    .semantics {
                        this.contentDescription = contentDescription
                    },
            enabled = enabled,
            shape = CircleShape,
            colors = colors,
            elevation = null,
            // Only supplemental and brand buttons get an outline
            border = when (type to enabled) {
                // Matches on the (type, enabled) pair. Only Supplemental and Brand have border
                // cases, each with a separate disabled border colour, and every other pair falls
                // to null with no outline.
                HawkinsButtonType.Supplemental to true ->
                    BorderStroke(1.dp, resolveColor(SemanticColor.ButtonSupplementalBorder, theme))
                HawkinsButtonType.Supplemental to false ->
                    BorderStroke(1.dp, resolveColor(SemanticColor.ButtonSupplementalBorderDisabled, theme))
                HawkinsButtonType.Brand to true ->
                    BorderStroke(1.dp, resolveColor(SemanticColor.ButtonBrandBorder, theme))
                HawkinsButtonType.Brand to false ->
                    BorderStroke(1.dp, resolveColor(SemanticColor.ButtonBrandBorderDisabled, theme))
                else -> null
            },
            contentPadding = PaddingValues(),
        ) {
            // The text style comes from the typography token, ButtonLabel by default, resolved
            // through the Hawkins theme.
            Text(
                text = label,
                style = resolveTextStyle(typography),
            )
        }
    }
}

/**
 * [buttonSize] is the desired width of the number pad buttons.
 *
 * [LocalDensity] contains a font scale parameter to represent the user's font size setting. The
 * position of font scaling between "no adjustment" 1.0 and 1.5 gives [fontScaleFraction], which is
 * used to interpolate between 60.dp and 80.dp (clamping at both ends).
 */
@Composable
private fun buttonSize(): Dp =
    LocalDensity.current.let {
        // Maps font scale to a fraction of the 1.0–1.5 range. For example, 1.25 gives 0.5, so the
        // width is 60 + 20 × 0.5 = 70dp. A scale of 2.0 gives 2.0, which is clamped to 1, so the
        // width is 80dp.
        val fontScaleFraction = it.fontScale.let { fontScale -> (fontScale - 1f) / 0.5f }
        // minOf caps only the upper end. A scale below 1.0, such as 0.85, gives −0.3 and passes
        // through here as 54dp.
        val fontScaleFractionClamped = minOf(1f, fontScaleFraction)
        val widthDp = 60.dp + 20.dp * fontScaleFractionClamped
        // coerceIn handles the low end. The 54dp from a 0.85 scale becomes 60dp, so keys never
        // shrink below the no-adjustment size.
        widthDp.coerceIn(60.dp, 80.dp)
    }
