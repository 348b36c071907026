package com.netflix.mediaclient.ui.auth

/** Where back leads from the registration screen (SdkAuthViewModel.handleRegisterBack). */
enum class RegisterBackPressFlow {
    BACK_TO_LOGIN,
    BACK_TO_FINISH
}
