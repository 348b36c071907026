package com.netflix.hawkins.consumer.component.textlink

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextDecoration

import com.netflix.hawkins.consumer.tokens.Metric
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.hawkins.consumer.tokens.compose.LocalTheme
import com.netflix.hawkins.consumer.tokens.compose.toColor
import com.netflix.hawkins.consumer.tokens.compose.toTextStyle

/**
 * Resting color per emphasis; TextLink swaps to the Pressed token while held.
 */
public fun Emphasis.toMetric() =
    when (this) {
      Emphasis.Primary -> Metric.ColorToken.LinkPrimary
      Emphasis.Secondary -> Metric.ColorToken.LinkSecondary
    }

/**
 * TextLink is used to display text that can be clicked.
 *
 * Use when you need to display a clickable text like a link.
 *
 * @param text A [text] to apply to the text link.
 * @param onClick A lambda that will be invoked when TextLink is clicked.
 * @param modifier Additional modifiers to apply.
 * @param palette A palette to apply to the text link.
 * @param emphasis The emphasis of the text link.
 * @param clickable If the text link is clickable. Passing `false` will disable the action. Default
 *   value is `true`.
 */
@Composable
public fun TextLink(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    palette: Theme = LocalTheme.current,
    emphasis: Emphasis = Emphasis.Primary,
    clickable: Boolean = true
) {
  val pressedMetric =
      when (emphasis) {
        Emphasis.Primary -> Metric.ColorToken.LinkPrimaryPressed
        Emphasis.Secondary -> Metric.ColorToken.LinkSecondaryPressed
      }
  val pressedBorderMetric =
      when (emphasis) {
        Emphasis.Primary -> Metric.ColorToken.LinkPrimaryDisabled
        Emphasis.Secondary -> Metric.ColorToken.LinkSecondaryDisabled
      }
  // Remembered so the same source survives recomposition.
  val interactionSource = remember { MutableInteractionSource() }
  // Reading value here makes TextLink recompose each time a press starts or ends.
  val isPressed = interactionSource.collectIsPressedAsState().value
  val textLinkTypography =
      if (isPressed) {
        Metric.TypographyToken.MdSysTypeLabelSmall
      } else {
        Metric.TypographyToken.MdSysTypeBodySmall
      }
  // When false, no clickable modifier is added, so onClick never runs and no button role is
  // exposed.
  if (clickable) {
    // Same source the press state is read from, so presses on this clickable drive the color and
    // type swap.
    val clickInteractionSource = remember { interactionSource }
    // indication = null drops the ripple, so pressed feedback comes only from the color and type
    // change; the link text doubles as the accessibility click label.
    Text(
        text = text,
        modifier =
            modifier.clickable(
                interactionSource = clickInteractionSource,
                indication = null,
                onClickLabel = text,
                role = Role.Button,
                onClick = onClick),
        color =
            if (isPressed) {
              pressedMetric.toColor(palette)
            } else {
              emphasis.toMetric().toColor(palette)
            },
        style =
            textLinkTypography.toTextStyle()
                .copy(textDecoration = TextDecoration.Underline))
  } else {
    // Fixed label style and Disabled color, regardless of press state.
    Text(
        text = text,
        modifier = modifier,
        color = pressedBorderMetric.toColor(palette),
        style =
            Metric.TypographyToken.MdSysTypeLabelSmall.toTextStyle()
                .copy(textDecoration = TextDecoration.Underline))
  }
}
