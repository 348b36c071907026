/*
 * run splits a profiles result into its status and profile list for handleResponse on the view
 * model.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.ui.api.ProfilesResult

internal class ProfilesResponseHandler(
    private val model: SdkAuthViewModel,
    private val result: ProfilesResult
) {
    fun run() {
        model.handleResponse(result.status, result.profileList)
    }
}
