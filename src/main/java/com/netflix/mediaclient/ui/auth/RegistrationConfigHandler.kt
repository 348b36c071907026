/*
 * Posts the registration config to the view model only when the status succeeded and the config is
 * non-null.
 */
package com.netflix.mediaclient.ui.auth

internal class RegistrationConfigHandler(
    private val result: AuthRepository.FetchRegistrationConfigResult,
    private val model: SdkAuthViewModel
) {
    fun run() {
        if (result.status.isSucceeded()) {
            result.config?.let {
                model.registrationConfig.postValue(it)
            }
        }
    }
}
