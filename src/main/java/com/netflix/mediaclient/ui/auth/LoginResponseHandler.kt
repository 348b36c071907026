/*
 * Holds a login status and optional signup flow state, and run hands both unchanged to the view
 * model's handleLoginResponse.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

internal class LoginResponseHandler(
    private val model: SdkAuthViewModel,
    private val status: Status,
    private val state: SignupFlowState?
) {
    fun run() {
        model.handleLoginResponse(status, state)
    }
}
