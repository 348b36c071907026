package com.netflix.mediaclient.ui.api

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState

/** A sign-up or login step's status and the flow state the server answered with, if any. */
data class StatusWithFlowState(val status: Status, val flowState: SignupFlowState?)
