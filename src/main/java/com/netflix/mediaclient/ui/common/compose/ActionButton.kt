package com.netflix.mediaclient.ui.common.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.progress.CircularProgress
import com.netflix.hawkins.consumer.icons.HawkinsIcon
import com.netflix.mediaclient.util.withTestTag
import kotlinx.coroutines.delay

/**
 * How an [ActionButton] lays out: as wide as its container ([fillWidth], which some callers name [isFullWidth]),
 * whether it shows a checkmark once its action is complete, and whether its label keeps to one line.
 */
data class ActionButtonProperties(
    val fillWidth: Boolean = false,
    val showCompletion: Boolean = false,
    val singleLine: Boolean = false,
    val isFullWidth: Boolean = false,
)

/**
 * A button for an action that runs in the background: disabled with a spinner while [isLoading],
 * then, once [isComplete] and [ActionButtonProperties.showCompletion], a checkmark that stays for
 * [COMPLETION_MILLIS] before [onCompletion] runs. [isEnabled] is [enabled] as the social sheets name it;
 * a selected button takes the primary style, and [bindingActionHandler] runs after [onClick] on a tap.
 */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonType: HawkinsButtonType = HawkinsButtonType.Primary,
    enabled: Boolean = true,
    isComplete: Boolean = false,
    isLoading: Boolean = false,
    properties: ActionButtonProperties = ActionButtonProperties(),
    testTag: String = "action_button",
    onCompletion: () -> Unit = {},
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    bindingActionHandler: (() -> Unit)? = null,
) {
    val buttonType = if (isSelected) HawkinsButtonType.Primary else buttonType
    val enabled = enabled && isEnabled
    val onClick = if (bindingActionHandler == null) onClick else ({ onClick(); bindingActionHandler() })
    val showsCompletion = isComplete && properties.showCompletion
    if (showsCompletion) {
        LaunchedEffect(Unit) {
            delay(COMPLETION_MILLIS)
            onCompletion()
        }
    }
    val buttonModifier = (if (properties.fillWidth || properties.isFullWidth) Modifier.fillMaxWidth() else Modifier).withTestTag(testTag)
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        when {
            showsCompletion -> HawkinsButton(buttonType, {}, HawkinsIcon.Checkmark, text, buttonModifier, enabled = false)
            isLoading -> {
                HawkinsButton(text = "", onClick = {}, type = buttonType, modifier = buttonModifier, enabled = false)
                CircularProgress(modifier = Modifier.size(20.dp))
            }
            else -> HawkinsButton(text = text, onClick = onClick, type = buttonType, modifier = buttonModifier, enabled = enabled)
        }
    }
}

const val COMPLETION_MILLIS = 1_000L

/** Whether the screen is wider than a dialog's largest width, so that a dialog's buttons fit side by side. */
@Composable
fun overDialogWidthThreshold(): Boolean = LocalConfiguration.current.screenWidthDp > 400

/** The width from which a bottom sheet lays out side by side (its buttons, the player card). */
val max_threshold_for_alternate_bottom_sheet_layout = 400.dp

/** Whether the screen is wider than [max_threshold_for_alternate_bottom_sheet_layout], so that the sheet's buttons fit side by side. */
@Composable
fun overBottomSheetWidthThreshold(): Boolean = LocalConfiguration.current.screenWidthDp.dp > max_threshold_for_alternate_bottom_sheet_layout
