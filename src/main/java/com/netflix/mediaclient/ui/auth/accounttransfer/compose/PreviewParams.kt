/*
 * Preview inputs: no confirmation dialog by default, member assumed to have progress, and
 * ShowError built with false and 0.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer.compose

import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState

data class PreviewParams(
    val confirmationDialogState: ConfirmationDialogState? = null,
    val memberHasProgress: Boolean = true,
    val showError: ShowError = ShowError(false, 0)
)
