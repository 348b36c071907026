/*
 * Renders ConfirmationDialog for previews from a State source. The names are fixed sample strings
 * and userChoseKeepGuest is always true. Only memberHasProgress, isInProgress and isConfirmed
 * vary.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import androidx.compose.runtime.Composable

import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState

internal class ConfirmationDialogPreviewContent(
    private val source: State,
) {
    /**
     * A getter, so each access builds a fresh state from the current source values.
     */
    private val state get() = ConfirmationDialogState(
        guestPlayerId = "guestPlayerId",
        guestName = "guestName",
        memberProfileName = "memberProfileName",
        memberHasProgress = source.memberHasProgress,
        userChoseKeepGuest = true,
        isInProgress = source.isInProgress,
        isConfirmed = source.isConfirmed
    )

    @Composable
    operator fun invoke(@Suppress("UNUSED_PARAMETER") theme: Theme) {
        ConfirmationDialog(
            state = state,
            onContinue = {},
            onDismiss = {},
            onExtraAction = null
        )
    }
}
