package com.netflix.mediaclient.ui.auth

import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

/** The sign-up flow state that the last step answered, kept while the sign-up screens come and go. */
object SdkLastSignupFlowState {
    @Volatile
    var lastSignupFlowState: SignupFlowState? = null

    /** A new sign-up starts: no step has answered yet. */
    fun setSignupInit() {
        lastSignupFlowState = null
    }
}
