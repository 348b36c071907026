/*
 * Maps an optional numeric error code to localized title and message strings and shows them in a
 * centered alert dialog with a single OK button. ErrorCodeDialog resolves all strings during
 * composition and passes plain text to the private ErrorDialog, which only lays it out. The dialog
 * stays until the caller's onConfirm removes it from composition, because back presses, outside
 * taps and dismiss requests are all ignored.
 */
package com.netflix.games.social.ui.components.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.DialogProperties
import com.netflix.hawkins.consumer.component.button.HawkinsButton
import com.netflix.hawkins.consumer.component.button.HawkinsButtonType
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.color.resolveColor
import com.netflix.hawkins.consumer.tokens.semantic.ColorToken
import com.netflix.hawkins.consumer.tokens.semantic.TypographyToken
import com.netflix.mediaclient.ui.common.compose.dialogWidth
import com.netflix.mediaclient.util.StringConstants
import com.netflix.mediaclient.util.withTestTag
import com.netflix.nfgsdk.R

/**
 * Codes -6112 and -6114 share one string pair, and -6113 and -6111 share another. Any other code,
 * or null, falls back to the unknown-failure strings. For example, errorCode 42 gives the generic
 * title and message plus the error_code resource formatted with 42, while null gives no code text
 * at all.
 */
@Composable
fun ErrorCodeDialog(
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    errorCode: Int? = null
) {
    // Title, message and, for unknown errors with a code, the format resource for that code.
    val (titleRes, msgRes, codeRes) = when (errorCode) {
        -7 -> Triple(
            R.string.error_no_network_title,
            R.string.error_no_network_message,
            null,
        )

        -6112, -6114 -> Triple(
            R.string.social_friend_other_player_limit_reach_error_title,
            R.string.social_friend_other_player_limit_reach_error_description,
            null
        )

        -6113, -6111 -> Triple(
            R.string.social_friend_limit_reached_error_title,
            R.string.social_friend_limit_reached_error_description,
            null
        )

        else -> Triple(
            R.string.error_login_failure_unknown_title,
            R.string.error_login_failure_unknown_message,
            if (errorCode != null) R.string.error_code else null,
        )
    }

    val title = stringResource(titleRes)
    val message = stringResource(msgRes)
    // Both null checks are needed: codeRes is non-null only when errorCode is non-null, but the
    // compiler cannot link the two across the destructured Triple.
    val code = if (codeRes != null && errorCode != null) {
        stringResource(codeRes, errorCode)
    } else {
        null
    }

    ErrorDialog(
        title = title,
        message = message,
        code = code,
        modifier = modifier,
        onConfirm = onConfirm
    )
}

/**
 * Takes already-resolved text and looks up only the OK label itself. The title, body and button
 * each carry a test tag for UI tests.
 */
@Composable
private fun ErrorDialog(
    title: String,
    message: String,
    code: String?,
    modifier: Modifier,
    onConfirm: () -> Unit
) {
    // usePlatformDefaultWidth is off so that dialogWidth() on the modifier sets the width instead
    // of the platform default.
    AlertDialog(
        title = {
            HawkinsText(
                modifier = Modifier
                    .fillMaxWidth()
                    .withTestTag("test_tag_error_dialog_title"),
                text = title,
                typography = TypographyToken.Title,
                textAlign = TextAlign.Center,
                color = resolveColor(ColorToken.TitleText)
            )
        },
        text = {
            val msg = if (code != null) {
                // Appending the code after MESSAGE_SEPARATOR renders the message and the code in
                // one centered text block.
                message + StringConstants.MESSAGE_SEPARATOR + code
            } else {
                message
            }
            HawkinsText(
                modifier = Modifier
                    .fillMaxWidth()
                    .withTestTag("test_tag_error_dialog_desc"),
                text = msg,
                typography = TypographyToken.Body,
                textAlign = TextAlign.Center,
                color = resolveColor(ColorToken.BodyText)
            )
        },
        onDismissRequest = ::ignoreDismiss,
        confirmButton = {
            HawkinsButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .withTestTag("test_tag_error_dialog_ok"),
                text = stringResource(R.string.label_ok),
                onClick = onConfirm,
                type = HawkinsButtonType.Brand
            )
        },
        modifier = modifier.dialogWidth().wrapContentHeight(),
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false
        ),
        containerColor = resolveColor(ColorToken.DialogBackground)
    )
}

// The dialog is only closed through its confirm button.
private fun ignoreDismiss() {}
