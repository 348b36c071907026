/*
 * run unpacks a registration submit result into status, input fields and flow state for
 * handleRegisterSubmitResponse.
 */
package com.netflix.mediaclient.ui.auth

internal class RegisterSubmitResponseHandler(
    private val model: SdkAuthViewModel,
    private val result: AuthRepository.FetchRegistrationSubmitResult
) {
    fun run() {
        model.handleRegisterSubmitResponse(
            result.status,
            result.inputFields,
            result.flowState
        )
    }
}
