/*
 * Collects login-state booleans for the auth view model and, unless its suppressLoginFinish flag
 * is set, emits FinishWithSuccess on a true value.
 */
package com.netflix.mediaclient.ui.auth

import kotlinx.coroutines.flow.FlowCollector

internal class AuthFlowCollector(
    private val model: SdkAuthViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // With no saved flow state the cast yields null, which falls to the else branch, so
        // nothing is emitted.
        val state = model.savedStateHandle.get("KEY_STATE_AUTH_FLOW") as SdkAuthViewModel.AuthFlow?
        if (!model.suppressLoginFinish.get()) {
            if (value) {
                // A logged-in user on one of the entry screens finishes the auth flow
                when (state) {
                    SdkAuthViewModel.AuthFlow.WELCOME,
                    is SdkAuthViewModel.AuthFlow.LOGIN,
                    is SdkAuthViewModel.AuthFlow.REGISTER,
                    is SdkAuthViewModel.AuthFlow.WEB_BROWSER -> model.navigateEmit(
                        SdkAuthViewModel.Event.FinishWithSuccess
                    )
                    else -> Unit
                }
            }
        }
    }
}
