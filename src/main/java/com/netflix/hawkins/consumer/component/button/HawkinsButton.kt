/*
 * Draws the Hawkins design-system button as a Material 3 Button styled from semantic color and
 * dimension tokens. Each public overload wraps its label or icon in a ButtonContent variant and
 * forwards it to HawkinsButtonBody. The body resolves colors and ripple from the button type, and
 * height, padding and corner radius from the size. It then provides the ripple as a composition
 * local around the Button and draws the content for the variant it was given. The text-and-icon
 * overload always uses the ambient theme and stays enabled.
 */
package com.netflix.hawkins.consumer.component.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.netflix.hawkins.consumer.component.icon.HawkinsIcon
import com.netflix.hawkins.consumer.component.icon.HawkinsIconSize
import com.netflix.hawkins.consumer.component.ripple.HawkinsRippleConfiguration
import com.netflix.hawkins.consumer.component.ripple.toRippleConfiguration
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.toColor
import com.netflix.hawkins.consumer.tokens.semantic.SemanticColor
import com.netflix.hawkins.consumer.tokens.semantic.SemanticDimension

/**
 * Border width read from the token's raw value as dp. The body uses it for both supplemental and
 * brand borders, in enabled and disabled states alike.
 */
public val supplementalBorderWidth: Dp = SemanticDimension.ButtonBorderWidth.value.dp

/**
 * Per-size padding from the tokens' raw values. The body picks one by HawkinsButtonSize and
 * applies it to all four sides.
 */
private val paddingSmall: Dp = SemanticDimension.ButtonPaddingSmall.value.dp
private val paddingStandard: Dp = SemanticDimension.ButtonPaddingStandard.value.dp
private val paddingLarge: Dp = SemanticDimension.ButtonPaddingLarge.value.dp

/**
 * Per-size corner radii, picked the same way as the paddings and passed to RoundedCornerShape.
 */
private val cornerRadiusSmall: Dp = SemanticDimension.ButtonCornerRadiusSmall.value.dp
private val cornerRadiusStandard: Dp = SemanticDimension.ButtonCornerRadiusStandard.value.dp
private val cornerRadiusLarge: Dp = SemanticDimension.ButtonCornerRadiusLarge.value.dp

/**
 * The Button component for taking actions. Buttons are used to interact with
 * users, convey important actions and launch experiences.
 * This HawkinsButton displays a [HawkinsIcon] as its content.
 *
 * @param type Semantic type of button.
 * @param onClick Callback to be invoked when a button click is registered.
 * @param icon The [HawkinsIcon] to be displayed as content inside the button.
 * @param accessibilityLabel Label passed to the icon for accessibility.
 * @param modifier Modifiers to be applied to the button.
 * @param theme Theme for the button.
 * @param size Size of the button.
 * @param enabled Enables or disables the button.
 */
@Composable
public fun HawkinsButton(
    type: HawkinsButtonType,
    onClick: () -> Unit,
    icon: HawkinsIcon,
    accessibilityLabel: String?,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true,
) = HawkinsButtonBody(
    type = type,
    onClick = onClick,
    content = ButtonContent.Icon(icon),
    accessibilityLabel = accessibilityLabel,
    modifier = modifier,
    theme = theme,
    size = size,
    enabled = enabled,
)

/** A [HawkinsButton] that shows [icon] before its label [text]; it is as wide as both. */
@Composable
public fun HawkinsButton(
    type: HawkinsButtonType,
    text: String,
    icon: HawkinsIcon,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
) = HawkinsButtonBody(type, onClick, ButtonContent.TextIcon(text, icon), text, modifier, LocalTheme.current, size)

/** A [HawkinsButton] that shows [text] as its label; it is as wide as its label. */
@Composable
public fun HawkinsButton(
    text: String,
    onClick: () -> Unit,
    type: HawkinsButtonType,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true,
) = HawkinsButtonBody(type, onClick, ButtonContent.Text(text), text, modifier, theme, size, enabled)

/**
 * Shared renderer behind every overload. Each value it derives depends only on type, size, enabled
 * and theme, so the same inputs always give the same styling. accessibilityLabel is read only when
 * the content is an icon alone.
 */
@Composable
private fun HawkinsButtonBody(
    type: HawkinsButtonType,
    onClick: () -> Unit,
    content: ButtonContent,
    accessibilityLabel: String?,
    modifier: Modifier = Modifier,
    theme: Theme = LocalTheme.current,
    size: HawkinsButtonSize = HawkinsButtonSize.Standard,
    enabled: Boolean = true,
) {
    // Declared without initial values so the exhaustive when below must assign both in every
    // branch. A new HawkinsButtonType will not compile until it gets colors and a ripple.
    val colors: ButtonColors
    val elevatedRippleConfig: HawkinsRippleConfiguration
    when (type) {
        HawkinsButtonType.Primary -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = SemanticColor.ButtonPrimaryBackground.toColor(theme),
                contentColor = SemanticColor.ButtonPrimaryForeground.toColor(theme),
                disabledContainerColor = SemanticColor.ButtonPrimaryBackgroundDisabled.toColor(theme),
                disabledContentColor = SemanticColor.ButtonPrimaryForegroundDisabled.toColor(theme),
            )
            // The ripple is kept as a HawkinsRippleConfiguration here and converted only when it
            // is provided to the Button below.
            elevatedRippleConfig = HawkinsRippleConfiguration(theme, SemanticColor.ButtonPrimaryRipple)
        }

        HawkinsButtonType.Secondary -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = SemanticColor.ButtonSecondaryBackground.toColor(theme),
                contentColor = SemanticColor.ButtonSecondaryForeground.toColor(theme),
                disabledContainerColor = SemanticColor.ButtonSecondaryBackgroundDisabled.toColor(theme),
                disabledContentColor = SemanticColor.ButtonSecondaryForegroundDisabled.toColor(theme),
            )
            elevatedRippleConfig = HawkinsRippleConfiguration(theme, SemanticColor.ButtonSecondaryRipple)
        }

        // The ripple is still chosen per type here, like the other branches.
        HawkinsButtonType.Tertiary -> {
            // The tertiary container keeps the same color when disabled.
            colors = ButtonDefaults.buttonColors(
                containerColor = SemanticColor.ButtonTertiaryBackground.toColor(theme),
                contentColor = SemanticColor.ButtonTertiaryForeground.toColor(theme),
                disabledContainerColor = SemanticColor.ButtonTertiaryBackground.toColor(theme),
                disabledContentColor = SemanticColor.ButtonTertiaryForegroundDisabled.toColor(theme),
            )
            elevatedRippleConfig = HawkinsRippleConfiguration(theme, SemanticColor.ButtonTertiaryRipple)
        }

        HawkinsButtonType.Supplemental -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = SemanticColor.ButtonSupplementalBackground.toColor(theme),
                contentColor = SemanticColor.ButtonSupplementalForeground.toColor(theme),
                disabledContainerColor = SemanticColor.ButtonSupplementalBackgroundDisabled.toColor(theme),
                disabledContentColor = SemanticColor.ButtonSupplementalForegroundDisabled.toColor(theme),
            )
            elevatedRippleConfig = HawkinsRippleConfiguration(theme, SemanticColor.ButtonSupplementalRipple)
        }

        HawkinsButtonType.Brand -> {
            colors = ButtonDefaults.buttonColors(
                containerColor = SemanticColor.ButtonBrandBackground.toColor(theme),
                contentColor = SemanticColor.ButtonBrandForeground.toColor(theme),
                disabledContainerColor = SemanticColor.ButtonBrandBackgroundDisabled.toColor(theme),
                disabledContentColor = SemanticColor.ButtonBrandForegroundDisabled.toColor(theme),
            )
            elevatedRippleConfig = HawkinsRippleConfiguration(theme, SemanticColor.ButtonBrandRipple)
        }
    }

    // Minimum target per size. For example, Standard gives 40.dp: an icon-only button becomes a 40
    // by 40 square, while a labelled button is at least 40 tall.
    val contentSize = when (size) {
        HawkinsButtonSize.Small -> 32.dp
        HawkinsButtonSize.Standard -> 40.dp
        HawkinsButtonSize.Large -> 48.dp
    }

    // Named horizontal, but PaddingValues with one argument applies this value to the top, bottom,
    // start and end alike.
    val horizontalPadding = when (size) {
        HawkinsButtonSize.Small -> paddingSmall
        HawkinsButtonSize.Standard -> paddingStandard
        HawkinsButtonSize.Large -> paddingLarge
    }

    val cornerRadius = when (size) {
        HawkinsButtonSize.Small -> cornerRadiusSmall
        HawkinsButtonSize.Standard -> cornerRadiusStandard
        HawkinsButtonSize.Large -> cornerRadiusLarge
    }

    // The ripple must be provided around the Button, because the Button reads
    // LocalRippleConfiguration when it draws its press indication.
    CompositionLocalProvider(
        LocalRippleConfiguration provides elevatedRippleConfig.toRippleConfiguration()
    ) {
        // Passing null elevation removes Material's default shadow, so the surface is drawn only
        // from colors, shape and the optional border.
        Button(
            onClick = onClick,
            // A text label keeps the height and takes the width it needs.
            modifier = if (content is ButtonContent.Text || content is ButtonContent.TextIcon) modifier.heightIn(min = contentSize) else modifier.size(contentSize),
            contentPadding = PaddingValues(horizontalPadding),
            shape = RoundedCornerShape(cornerRadius),
            // Only supplemental and brand buttons draw a border.
            border = when (type to enabled) {
                // Matching on the Pair of type and enabled picks the border color per state. For
                // example, a disabled Brand button gets ButtonBrandBorderDisabled. Primary,
                // Secondary and Tertiary fall to the else branch in both states.
                HawkinsButtonType.Supplemental to true -> BorderStroke(
                    supplementalBorderWidth,
                    SemanticColor.ButtonSupplementalBorder.toColor(theme),
                )

                HawkinsButtonType.Supplemental to false -> BorderStroke(
                    supplementalBorderWidth,
                    SemanticColor.ButtonSupplementalBorderDisabled.toColor(theme),
                )

                HawkinsButtonType.Brand to true -> BorderStroke(
                    supplementalBorderWidth,
                    SemanticColor.ButtonBrandBorder.toColor(theme),
                )

                HawkinsButtonType.Brand to false -> BorderStroke(
                    supplementalBorderWidth,
                    SemanticColor.ButtonBrandBorderDisabled.toColor(theme),
                )

                else -> null
            },
            enabled = enabled,
            colors = colors,
            elevation = null,
        ) {
            // The when covers each ButtonContent variant, and Button places its content in a row,
            // so multiple children sit side by side.
            when (content) {
                is ButtonContent.Icon -> HawkinsIcon(
                    content.icon,
                    accessibilityLabel,
                    size = if (size != HawkinsButtonSize.Small) HawkinsIconSize.Standard else HawkinsIconSize.Small,
                )

                is ButtonContent.Text -> androidx.compose.material3.Text(content.text)

                is ButtonContent.TextIcon -> {
                    // The icon gets no accessibility label because the text next to it already
                    // names the button. It stays Small at every button size.
                    HawkinsIcon(content.icon, null, size = HawkinsIconSize.Small)
                    // Starts 8.dp after the icon so the two do not touch. The button grows with
                    // the text because of heightIn above.
                    androidx.compose.material3.Text(content.text, Modifier.padding(start = 8.dp))
                }

                is ButtonContent.Custom -> Box(
                    modifier = Modifier
                        .size(size.size),
                    contentAlignment = Alignment.Center,
                ) {
                    // Gives custom content the type's enabled content color, which is what Text
                    // and HawkinsIcon would pick up from LocalContentColor inside the button.
                    CompositionLocalProvider(
                        LocalContentColor provides colors.contentColor
                    ) {
                        // The custom lambda runs inside a Box of size.size that centers it, so the
                        // caller's content does not need to center itself.
                        content.content()
                    }
                }
            }
        }
    }
}
