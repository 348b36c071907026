package com.netflix.mediaclient.ui.auth

/** Where back leads from the sign-in screen (SdkAuthViewModel.handleLoginBack). */
enum class LoginBackPressFlow {
    NONE,
    BACK_TO_WELCOME_GUEST,
    BACK_TO_FINISH,
    BACK_TO_DISMISS
}
