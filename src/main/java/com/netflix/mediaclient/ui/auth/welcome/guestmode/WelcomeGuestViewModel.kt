package com.netflix.mediaclient.ui.auth.welcome.guestmode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.social.ui.components.common.ShowError
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.mediaclient.ui.auth.welcome.guestmode.model.WelcomeGuestAssets
import com.netflix.mediaclient.ui.common.compose.BaseUiEvent
import com.netflix.mediaclient.ui.common.compose.UiEventHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** What the guest welcome's buttons ask for: to play as a guest, or to sign in. */
sealed interface WelcomeGuestUiEvent : com.netflix.mediaclient.ui.common.compose.UiEvent {
    data object OnPlayAsGuestClicked : WelcomeGuestUiEvent

    data object OnSignInClicked : WelcomeGuestUiEvent
}

/**
 * The guest welcome's state: its [assets], whether a guest account is being made, and the error to show. Play
 * makes a guest account ([AuthRepository.signupCreateGuestAccount]: the player is then signed in, and the sign-in
 * host, which follows the login, closes); a failure shows its code. Sign in goes to [onSignIn].
 */
class WelcomeGuestViewModel(
    assets: WelcomeGuestAssets,
    private val repository: AuthRepository,
    private val onSignIn: () -> Unit,
) : ViewModel() {
    val welcomeGuestAssets: StateFlow<WelcomeGuestAssets?> = MutableStateFlow(assets)
    val inProgressCreatingGuest = MutableStateFlow(false)
    val showErrorState = MutableStateFlow(ShowError(false))

    val uiEventHandler = UiEventHandler { event ->
        when (event) {
            WelcomeGuestUiEvent.OnPlayAsGuestClicked -> if (!inProgressCreatingGuest.value) createGuest()
            WelcomeGuestUiEvent.OnSignInClicked -> onSignIn()
            is BaseUiEvent.CloseErrorDialog -> showErrorState.value = ShowError(false)
        }
    }

    private fun createGuest() {
        inProgressCreatingGuest.value = true
        viewModelScope.launch {
            val result = repository.signupCreateGuestAccount()
            if (!result.status.isSucceeded()) showErrorState.value = ShowError(true, result.status.getStatusCode().getValue())
            inProgressCreatingGuest.value = false
        }
    }
}
