/*
 * Declares the screen's account-transfer events: choosing guest or profile progress, confirming or
 * backing out of the confirmation dialog, and finishing its confirmation animation.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import com.netflix.mediaclient.ui.common.compose.UiEvent

sealed interface AccountTransferUiEvent: UiEvent {
    data object OnUsingGuestProgress : AccountTransferUiEvent
    data object OnUsingProfileProgress : AccountTransferUiEvent
    data object OnTransferConfirmed : AccountTransferUiEvent
    data object OnConfirmationBackClicked : AccountTransferUiEvent
    data object OnConfirmAnimationFinish : AccountTransferUiEvent
}
