/*
 * Posts login config items to loginConfigItems only on a succeeded status with non-null config and
 * items; otherwise nothing changes.
 */
package com.netflix.mediaclient.ui.auth

internal class LoginConfigHandler(
    private val result: AuthRepository.FetchLoginConfigResult,
    private val model: SdkAuthViewModel
) {
    fun run() {
        if (result.status.isSucceeded()) {
            result.config?.let {
                it.items()?.let {
                    model.loginConfigItems.postValue(it)
                }
            }
        }
    }
}
