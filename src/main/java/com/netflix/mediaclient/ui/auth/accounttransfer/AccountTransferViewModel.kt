/*
 * Drives the guest-account transfer screen. fetchUserData loads guest and current-profile info
 * into usersInfoFlow. The UI then sends events through uiEventHandler, and handleUiEvent turns
 * them into confirmation-dialog state, error state, accountTransferCl log calls and Close
 * navigation. Choosing a kind of progress opens the dialog only once user info has loaded.
 * Confirming claims the guest account on ioDispatcher, then either marks the dialog confirmed or
 * raises an error whose attached event is replayed when the error is dismissed.
 */
package com.netflix.mediaclient.ui.auth.accounttransfer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.auth.accounttransfer.model.ConfirmationDialogState
import com.netflix.mediaclient.ui.auth.accounttransfer.model.TransferUserInfo
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.launch

/**
 * accountTransferCl and ioDispatcher have defaults, so callers such as the factory pass only the
 * repository; every repository call here runs on ioDispatcher.
 */
class AccountTransferViewModel(
    private val authRepository: AuthRepository,
    private val accountTransferCl: AccountTransferCl = AccountTransferClImpl(),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    /**
     * Observers get Event.Close with success true after the confirm animation ends, and false on
     * back navigation.
     */
    val navigateTo = SingleLiveEvent<Event>()

    /**
     * Starts hidden; when shown, it carries the event that CloseErrorDialog handling replays once
     * the user dismisses it.
     */
    private val showErrorFlow = MutableStateFlow(ShowError(false))
    /**
     * Null means no confirmation dialog; a progress choice sets it, and back or the end of the
     * confirm animation clears it.
     */
    private val confirmationDialogFlow = MutableStateFlow<ConfirmationDialogState?>(null)
    /**
     * Stays null until fetchUserData succeeds, and progress choices are ignored while it is null.
     */
    private val usersInfoFlow = MutableStateFlow<TransferUserInfo?>(null)

    private fun showConfirmation(
        isGuestProgress: Boolean,
        logSelection: () -> Unit
    ) {
        // Without loaded user info the selection is dropped entirely: nothing is logged and no
        // dialog opens.
        val usersInfo = usersInfoFlow.value ?: return

        logSelection()

        // The dialog starts neither in progress nor confirmed; userChoseKeepGuest records the
        // choice that is later sent to claimGuestAccount.
        confirmationDialogFlow.value = ConfirmationDialogState(
            guestPlayerId = usersInfo.guestPlayerId,
            guestName = usersInfo.guestProfileName,
            memberProfileName = usersInfo.memberProfileName,
            memberHasProgress = usersInfo.memberProfileHasProgress,
            userChoseKeepGuest = isGuestProgress,
            isInProgress = false,
            isConfirmed = false
        )

        // Logged only after the dialog state is set, while the selection itself was logged just
        // before.
        accountTransferCl.logPresentationConfirmationStart()
    }

    private fun handleUiEvent(uiEvent: UiEvent) {
        when (uiEvent) {
            is AccountTransferUiEvent -> {
                when (uiEvent) {
                    is AccountTransferUiEvent.OnUsingGuestProgress -> {
                        showConfirmation(isGuestProgress = true) {
                            accountTransferCl.logSelectedGuestProgress()
                        }
                    }

                    is AccountTransferUiEvent.OnUsingProfileProgress -> {
                        showConfirmation(isGuestProgress = false) {
                            accountTransferCl.logSelectedMemberProgress()
                        }
                    }

                    is AccountTransferUiEvent.OnTransferConfirmed -> {
                        // The continue session is opened before the null check, so it is logged
                        // even when no dialog is showing; the success or failure log later reuses
                        // it.
                        val session = accountTransferCl.logNavigateConfirmationContinue()

                        // getAndUpdate atomically swaps in an in-progress copy and returns the
                        // state from before the swap, whose player id and choice feed the claim
                        // request.
                        val prevState = confirmationDialogFlow.getAndUpdate {
                            it?.copy(isInProgress = true)
                        }

                        if (prevState == null) {
                            Log.e(TAG, "Confirmation dialog state is null")
                            return
                        }

                        viewModelScope.launch(ioDispatcher) {
                            val claimResult = authRepository.claimGuestAccount(
                                prevState.guestPlayerId,
                                prevState.userChoseKeepGuest
                            )

                            // On failure the dialog stays in progress; the error carries
                            // OnConfirmationBackClicked, so dismissing it clears the dialog and
                            // logs the back navigation.
                            if (claimResult.error != null) {
                                Log.e(
                                    TAG,
                                    "Error transferring guest account data: ${claimResult.error}"
                                )

                                // Because the code is reached through a safe call, a null code is
                                // logged as the string "null".
                                accountTransferCl.logNavigateFailureConfirmationContinue(
                                    session,
                                    claimResult.error?.code.toString()
                                )

                                showErrorFlow.value = ShowError(
                                    show = true,
                                    errorCode = claimResult.error?.code,
                                    event = AccountTransferUiEvent.OnConfirmationBackClicked
                                )
                            } else {
                                accountTransferCl.logNavigateSuccessConfirmationContinue(session)

                                // Built from prevState, not the current value, so it marks as
                                // confirmed the state captured when confirmation began.
                                confirmationDialogFlow.value = prevState.copy(
                                    isInProgress = false,
                                    isConfirmed = true
                                )
                            }
                        }
                    }

                    // Clears the confirmed dialog and closes the screen as a success.
                    AccountTransferUiEvent.OnConfirmAnimationFinish -> {
                        confirmationDialogFlow.value = null
                        accountTransferCl.logPresentationConfirmationEnd()
                        navigateTo.value = Event.Close(success = true)
                    }

                    // Also replayed when the claim-error dialog is dismissed; the back session
                    // brackets clearing the dialog and the presentation-end log.
                    AccountTransferUiEvent.OnConfirmationBackClicked -> {
                        val session = accountTransferCl.logNavigateConfirmationBackStart()
                        confirmationDialogFlow.value = null
                        accountTransferCl.logPresentationConfirmationEnd()
                        accountTransferCl.logNavigateConfirmationBackEnd(session)
                    }
                }
            }

            is BaseUiEvent -> {
                when (uiEvent) {
                    is BaseUiEvent.NavigationBack -> {
                        accountTransferCl.logNavigateBack()
                        // A back press closes the screen with success false, whatever the dialog
                        // state.
                        navigateTo.value = Event.Close(success = false)
                    }

                    is BaseUiEvent.CloseErrorDialog -> {
                        // Hides the error first, then replays its attached event through this same
                        // handler. For example, a fetch failure carries NavigationBack, so
                        // dismissing it closes the screen with success false.
                        showErrorFlow.value = ShowError(false)
                        uiEvent.uiEventOnClose?.let(::handleUiEvent)
                    }

                    else -> {}
                }

            }
        }
    }

    /**
     * Must run before progress choices can work. The three repository calls run one after another
     * on ioDispatcher, and the result either fills usersInfoFlow or shows an error whose dismissal
     * navigates back.
     */
    fun fetchUserData() {
        viewModelScope.launch(ioDispatcher) {
            val profileListInfo = authRepository.getProfilesList()
            val hasPlayedGame = authRepository.hasPlayedGame()

            val guestAccountData = authRepository.getGuestAccountData()
            val currentProfile = profileListInfo.currentProfile

            // A missing current profile leaves the member name and avatar null without counting as
            // a failure.
            val currentProfileName = currentProfile?.profileName
            val currentAvatarUrl = currentProfile?.avatarUrl

            // Needs both a succeeded profile-list status and guest data; a null status also fails.
            if (profileListInfo.status?.isSucceeded() == true && guestAccountData != null) {
                // Arguments are positional, so their order must match TransferUserInfo's
                // constructor.
                usersInfoFlow.value = TransferUserInfo(
                    guestAccountData.playerId,
                    guestAccountData.profileName,
                    guestAccountData.avatarUrl,
                    currentProfileName,
                    currentAvatarUrl,
                    hasPlayedGame
                )
            } else {
                // The error code is null when the status is null.
                showErrorFlow.value = ShowError(
                    show = true,
                    errorCode = profileListInfo.status?.getStatusCode()?.getValue(),
                    event = BaseUiEvent.NavigationBack
                )
            }
        }
    }

    /**
     * The single entry point the UI uses to pass events to handleUiEvent.
     */
    val uiEventHandler = object : UiEventHandler {
        override fun onUiEvent(uiEvent: UiEvent) = handleUiEvent(uiEvent)
    }

    sealed interface Event {
        data class Close(val success: Boolean) : Event
    }

    /**
     * Read-only views of the private flows that the handlers above write; the UI collects them.
     */
    val confirmationDialogState: StateFlow<ConfirmationDialogState?>
        get() = confirmationDialogFlow
    val showErrorState: StateFlow<ShowError>
        get() = showErrorFlow.asStateFlow()
    val usersInfo: StateFlow<TransferUserInfo?>
        get() = usersInfoFlow

    companion object {
        private const val TAG = "AccountTransferViewModel"
    }
}
