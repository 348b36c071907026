package com.netflix.mediaclient.service.user.login

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

/** What a login request (LoginByEmail, OAuth2LoginRequest) gives: its status, the account it signed in to, the sign-up flow state when the server asks for a sign-up. */
data class LoginResult(val status: Status, val user: AccountData? = null, val flowState: SignupFlowState? = null)
