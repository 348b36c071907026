/*
 * Shows a modal confirmation dialog for the account transfer choice, driven entirely by a
 * ConfirmationDialogState. Title and description strings are picked from whether the user chose to
 * keep the guest and whether the member has progress, with resource fallbacks when either name is
 * null or blank. The button layout follows overDialogWidthThreshold: a side-by-side row when it is
 * true, a stacked column otherwise. Both layouts get the same enabled flag and callbacks. Back
 * maps to onDismiss, continue to onContinue, and onExtraAction runs from the continue button's
 * onCompletion callback.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.Tokens
import com.netflix.hawkins.consumer.tokens.color.toColor
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState
import com.netflix.mediaclient.ui.common.compose.ActionButton
import com.netflix.mediaclient.ui.common.compose.ActionButtonProperties
import com.netflix.mediaclient.ui.common.compose.dialogWidth
import com.netflix.mediaclient.ui.common.compose.overDialogWidthThreshold
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Tags applied through withTestTag to the card, title, description and both buttons so UI tests
 * can find each node; the continue tag goes through ActionButton's testTag parameter instead.
 */
const val TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION = "test_tag_account_transfer_confirmation"
const val TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_BACK = "test_tag_account_transfer_confirmation_back"
const val TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE = "test_tag_account_transfer_confirmation_continue"
const val TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_DESC = "test_tag_account_transfer_confirmation_desc"
const val TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_TITLE = "test_tag_account_transfer_confirmation_title"

@Composable
fun ConfirmationDialog(
    state: ConfirmationDialogState,
    onContinue: () -> Unit,
    onDismiss: () -> Unit,
    onExtraAction: (() -> Unit)? = null
) {
    // Back press and outside taps cannot close the dialog while isInProgress is true. Once
    // isConfirmed is set they work again even though the buttons stay disabled.
    // usePlatformDefaultWidth is false so dialogWidth below, not the platform, sets the width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = !state.isInProgress,
            dismissOnClickOutside = !state.isInProgress,
            usePlatformDefaultWidth = false
        ),
    ) {
        BoxWithConstraints(
            modifier = Modifier.wrapContentHeight().dialogWidth()
        ) {
            // A null or blank name such as "  " is replaced by the resource string, so the
            // templates below always get a visible name.
            val nonNullGuestName = state.guestName?.takeIf { it.isNotBlank() }
                ?: stringResource(R.string.guest_mode_guest_name)
            val nonNullMemberProfile = state.memberProfileName?.takeIf { it.isNotBlank() }
                ?: stringResource(R.string.guest_mode_member_profile_name_fallback)
            // Read once per composition; it decides at the branch below whether buttons sit in a
            // row or a column.
            val overDialogWidth = overDialogWidthThreshold()
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .withTestTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION),
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Tokens.ColorTokens.CardContainer.toColor(),
                    contentColor = Tokens.ColorTokens.CardContent.toColor()
                ),
                border = BorderStroke(1.dp, Tokens.ColorTokens.CardBorder.toColor())
            ) {
                Column(
                    modifier = Modifier.padding(40.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // There are three cases. If keep-guest is false, the standard template uses
                    // the guest name. If keep-guest is true and the member has progress, the same
                    // template uses the member profile name. If keep-guest is true and there is no
                    // progress, the alternative template uses the guest name.
                    val descriptionText = if (!state.userChoseKeepGuest) {
                        stringResource(
                            R.string.guest_mode_transfer_confirmation_description,
                            nonNullGuestName
                        )
                    } else if (state.memberHasProgress) {
                        stringResource(
                            R.string.guest_mode_transfer_confirmation_description,
                            nonNullMemberProfile
                        )
                    } else {
                        stringResource(
                            R.string.guest_mode_transfer_confirmation_description_alternative,
                            nonNullGuestName
                        )
                    }
                    // The alternative title, which carries the guest name, appears only when
                    // keep-guest is true and memberHasProgress is false. Every other combination
                    // gets the standard title with no arguments, matching the two cases above that
                    // use the standard description.
                    val titleText = if (!state.userChoseKeepGuest || state.memberHasProgress) {
                        stringResource(R.string.guest_mode_transfer_confirmation_title)
                    } else {
                        stringResource(
                            R.string.guest_mode_transfer_confirmation_title_alternative,
                            nonNullGuestName
                        )
                    }
                    // Both buttons are disabled while the transfer runs and after it is confirmed,
                    // so neither callback can fire a second time from the buttons.
                    val buttonsEnabled = !state.isInProgress && !state.isConfirmed
                    HawkinsText(
                        text = titleText,
                        modifier = Modifier.withTestTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_TITLE),
                        color = Tokens.ColorTokens.Title,
                        textTypeToken = Tokens.TypographyTokens.Title
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    HawkinsText(
                        text = descriptionText,
                        modifier = Modifier.withTestTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_DESC),
                        color = Tokens.ColorTokens.Description,
                        textTypeToken = Tokens.TypographyTokens.Description
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // Both branches receive identical data; only the arrangement and button order
                    // differ.
                    if (overDialogWidth) {
                        ConfirmationButtonRow(
                            enabled = buttonsEnabled,
                            onBack = onDismiss,
                            onContinue = onContinue,
                            state = state,
                            onExtraAction = onExtraAction
                        )
                    } else {
                        ConfirmationButtons(
                            enabled = buttonsEnabled,
                            onContinue = onContinue,
                            state = state,
                            onExtraAction = onExtraAction,
                            onBack = onDismiss
                        )
                    }
                }
            }
        }
    }
}

// Stacked buttons for narrow dialogs: continue on top, back below.
@Composable
private fun ConfirmationButtons(
    enabled: Boolean,
    onContinue: () -> Unit,
    state: ConfirmationDialogState,
    onExtraAction: (() -> Unit)?,
    onBack: () -> Unit
) {
    // Primary continue button. isLoading and isComplete are taken directly from the state. The
    // onCompletion lambda uses a safe call, so a null onExtraAction does nothing.
    ActionButton(
        stringResource(R.string.guest_mode_transfer_confirmation_button_continue),
        onContinue,
        Modifier.fillMaxWidth(),
        HawkinsButtonType.Primary,
        enabled = enabled,
        isComplete = state.isConfirmed,
        isLoading = state.isInProgress,
        properties = ActionButtonProperties(true, showCompletion = true),
        testTag = TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE,
        onCompletion = { onExtraAction?.invoke() }
    )
    Spacer(modifier = Modifier.height(8.dp))
    // Back calls onBack, which ConfirmationDialog wires to its own onDismiss. Back and outside-tap
    // dismissal therefore reach the same caller code.
    HawkinsButton(
        type = HawkinsButtonType.Secondary,
        text = stringResource(R.string.guest_mode_transfer_confirmation_button_back),
        onClick = onBack,
        modifier = Modifier.fillMaxWidth().withTestTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_BACK),
        enabled = enabled
    )
}

// Side-by-side buttons for wide dialogs: back on the left, continue on the right.
@Composable
private fun ConfirmationButtonRow(
    enabled: Boolean,
    onBack: () -> Unit,
    onContinue: () -> Unit,
    state: ConfirmationDialogState,
    onExtraAction: (() -> Unit)?,
    modifier: Modifier = Modifier
) {
    // With IntrinsicSize.Min height, and fillMaxHeight on each child, both buttons take the height
    // of the taller one. weight(1f) on each splits the remaining width evenly around the 8.dp
    // spacer.
    Row(modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min)) {
        HawkinsButton(
            type = HawkinsButtonType.Secondary,
            text = stringResource(R.string.guest_mode_transfer_confirmation_button_back),
            onClick = onBack,
            modifier = Modifier.weight(1f).fillMaxHeight().withTestTag(TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_BACK),
            enabled = enabled
        )
        Spacer(modifier = Modifier.size(8.dp))
        // Continue goes on the right. It carries the same loading, completion and extra-action
        // wiring as in the stacked layout.
        ActionButton(
            stringResource(R.string.guest_mode_transfer_confirmation_button_continue),
            onContinue,
            Modifier.weight(1f).fillMaxHeight(),
            HawkinsButtonType.Primary,
            enabled = enabled,
            isComplete = state.isConfirmed,
            isLoading = state.isInProgress,
            properties = ActionButtonProperties(true, showCompletion = true),
            testTag = TEST_TAG_ACCOUNT_TRANSFER_CONFIRMATION_CONTINUE,
            onCompletion = { onExtraAction?.invoke() }
        )
    }
}
