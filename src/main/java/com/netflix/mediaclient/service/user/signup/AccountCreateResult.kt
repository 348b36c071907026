/*
 * Holds the outcome of an account creation: a status plus optional account data and signup flow
 * state, both null unless given.
 */
package com.netflix.mediaclient.service.user.signup

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

data class AccountCreateResult(
    val status: Status,
    val accountData: AccountData? = null,
    val state: SignupFlowState? = null
) {
    override fun toString(): String = "putMetric(CompositeMetrics=$status, diff=$accountData, set=$state)"
}
